package unnamed

/** A merged runnable: [kind] picks what it does with [first] and [second]. */
class SwitchRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // An ad failed to play: tell its listener.
            9 -> AdListenerRelay.dispatchFailure(first as ht, second as f15)
        }
    }
}
