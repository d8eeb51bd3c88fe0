/*
 * Applies a caller-supplied block to a MutablePreferences object as a suspendable state machine,
 * then sets the mutated flag on the result. create builds a fresh instance that carries the same
 * block and the given preferences, and invoke runs that copy's invokeSuspend. Label 0 calls the
 * block, and a suspended call resumes later through label 1.
 */
package unnamed

/**
 * Runs [block] on the given preferences and marks the returned preferences as mutated.
 */
class BlockSuspendLambda(
    @JvmField val block: Function2<Any?, Any?, Any?>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = BlockSuspendLambda(block, completion)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(preferences: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(
            preferences as MutablePreferences,
            continuation as Continuation<Any?>
        ) as BlockSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(outcome)
                val current = preferences as MutablePreferences
                // The label moves to 1 before the call, so a resume after suspension takes the
                // second branch.
                label = 1
                outcome = block.invoke(current, this)
                if (outcome === suspended) {
                    return suspended
                }
            }

            1 -> ResultUtils.throwOnFailure(outcome)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The block's returned object is the one flagged and returned, not necessarily the
        // passed-in preferences.
        val it = outcome as MutablePreferences
        it.mutated.set(true)
        return it
    }
}
