package unnamed

class RepositorySyncCoroutine(private val syncer: MenuViewModel) {
    suspend fun run() {
        // Uses the shared AppController.uiState as the state the menu is updated from.
        with (AppController.uiState) {
            syncer.updateMenuState(this)
        }
    }
}
