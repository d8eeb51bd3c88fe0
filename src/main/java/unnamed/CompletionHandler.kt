/*
 * Completion callback that ignores its cause and releases the Mutex with the owner read from the
 * LockState; nonzero modes first store that owner through Mutex.updater.
 */
package unnamed

class CompletionHandler(private val owner: Mutex, private val state: LockState, private val mode: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> {
                val tmpOwner: Any? = state.value
                owner.release(tmpOwner)
            }
            else -> {
                val tmpOwner: Any? = state.value
                Mutex.updater.set(owner, tmpOwner)
                owner.release((state).value)
            }
        }
    }
}
