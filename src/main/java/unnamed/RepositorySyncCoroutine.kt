/*
 * Coroutine body that, when invoked, passes the shared AppController.uiState to the given view
 * model's updateMenuState.
 */
package unnamed

class RepositorySyncCoroutine(private val syncer: MenuViewModel, private val continuation: Any? = null) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        with (AppController.uiState) {
            syncer.updateMenuState(this)
        }
    }
}
