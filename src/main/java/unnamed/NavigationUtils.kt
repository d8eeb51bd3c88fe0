package unnamed

object NavigationUtils {
    /** Runs a screen action built by a fragment (e.g. open a dialog). */
    @JvmStatic
    fun navigateTo(command: () -> Unit) = command()
}
