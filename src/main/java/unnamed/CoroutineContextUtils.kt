package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Merges [context] with [element]. When neither context reports a match through [ContextFlagFold],
 * the two are simply added; otherwise both are folded through the copy operations first.
 */
fun mergeContexts(context: CoroutineContext, element: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // Folding from false yields true only when ContextFlagFold reports a match in that context; if
    // neither side matches, the contexts are added unchanged.
    val hasCopyableElements = context.fold(false, ContextFlagFold.INSTANCE) as Boolean
    val elementHasCopyableElements = element.fold(false, ContextFlagFold.INSTANCE) as Boolean
    if (!hasCopyableElements && !elementHasCopyableElements) return context + element

    // Slow path: fold both contexts before combining them
    var leftover: CoroutineContext = element
    // The folded copy of context stays on the left, so on a key clash the element from leftover
    // wins under CoroutineContext plus.
    val folded = context.fold(EmptyCoroutineContext, ContextCopyFold(2)) as CoroutineContext
    if (elementHasCopyableElements) {
        // element is refolded only when it reported a match itself; otherwise it is added as it
        // is.
        leftover = leftover.fold(EmptyCoroutineContext, ElementCopyFold.INSTANCE) as CoroutineContext
    }
    return folded + leftover
}

/**
 * Merges the scope's context with [context] and adds the default dispatcher when no interceptor is present.
 */
fun ContextScope.withDispatcher(context: CoroutineContext): CoroutineContext {
    val sum = mergeContexts(this.coroutineContext, context, true)
    val dispatcher = DispatcherHolder.defaultDispatcher
    // The default dispatcher is added only when the merged context has no ContinuationInterceptor;
    // the identity check covers a sum that already is that dispatcher.
    return if (sum !== dispatcher && sum[ContinuationInterceptor] == null) sum + dispatcher else sum
}

/*
 * Walks up the caller frames looking for an undispatched frame and, if one is found,
 * hands it the context and state to save.
 */
fun findCallerFrameProbe(
    continuation: SuspendContinuation,
    context: CoroutineContext,
    state: Any?
): UndispatchedFrame? {
    if (continuation !is CallerFrame) return null
    var found: UndispatchedFrame? = null
    // Without UndispatchedMarker in the context, no frames are walked, nothing is saved and null
    // is returned.
    if (context[UndispatchedMarker.KEY] != null) {
        var caller: CallerFrame = continuation
        // The walk ends at a DispatchedFrame, at a frame with no caller, or at the first
        // UndispatchedFrame; only that nearest one gets the context and state.
        while (caller !is DispatchedFrame) {
            caller = caller.callerFrame ?: break
            if (caller is UndispatchedFrame) {
                found = caller
                break
            }
        }
        found?.saveThreadContext(context, state)
    }
    return found
}
