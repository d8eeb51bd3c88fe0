/*
 * Holds the saved state of a suspended awaitResult call and sends each resumption back into it.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Continuation state for [AppState.awaitResult].
 */
class SuspendStateMachine(
    val owner: AppState,
    completion: Continuation2,
) : ContinuationBase(completion) {
    var ref: Ref.ObjectRef<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label, then re-enters awaitResult with this object.
        label = label or Int.MIN_VALUE
        return owner.awaitResult(this)
    }
}
