package unnamed

/**
 * Called once a dialog or tooltip has been dismissed. It is also a plain `() -> Unit`, so a screen
 * may give a tooltip a lambda instead.
 */
interface DismissListener : () -> Unit {
    fun onDismiss()

    override fun invoke() = onDismiss()
}
