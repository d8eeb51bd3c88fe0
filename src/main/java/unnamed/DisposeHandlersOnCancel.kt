/*
 * On cancellation, disposes each node's handle in array order; disposeAll does the same when
 * called directly.
 */
package unnamed

internal class DisposeHandlersOnCancel(
    private val handles: Array<ChildHandleNode>,
) : CancelListener {
    override fun onCancel(cause: Throwable?) {
        disposeAll()
    }

    fun disposeAll() {
        handles.forEach { node ->
            node.handle.dispose()
        }
    }

    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
