/*
 * Handle that unregisters one back-press callback from its dispatcher when cancelled.
 */
package unnamed

class OnBackPressedCancellable(
    val onBackPressedDispatcher: BackPressDispatcher,
    val onBackPressedCallback: BackPressCallback
) : CancelHandle {
    /**
     * Clears the dispatcher's current callback only if it is this one. It then detaches this
     * handle and runs onCancelled at most once, since the hook is nulled afterwards.
     */
    override fun cancel() {
        onBackPressedDispatcher.callbacks.remove(onBackPressedCallback)
        if (onBackPressedDispatcher.currentCallback == onBackPressedCallback) onBackPressedDispatcher.currentCallback = null
        onBackPressedCallback.cancellables.remove(this)
        onBackPressedCallback.onCancelled?.invoke()
        onBackPressedCallback.onCancelled = null
    }
}
