package unnamed

/** Stops the history list's refresh spinner. */
class DelayedRefreshRunnable(val binding: HistoryGroupChatFragmentBinding, val kind: Int) : Runnable {
    override fun run() {
        binding.srLayout.isRefreshing = false
    }
}
