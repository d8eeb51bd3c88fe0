package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Schedules the cancellation of [coroutine] after its timeout and starts [block] in it.
 * Returns the result of the block, or [COROUTINE_SUSPENDED] when it has not completed yet.
 */
fun <T> opsVarInvoke(coroutine: TimeoutCoroutine<T>, block: suspend CoroutineScope.() -> T): Any? {
    // The timer is scheduled before the block starts, so it also covers work the block does
    // synchronously.
    val handle = coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    // Disposing the handle on completion keeps the timer from firing after the coroutine has
    // finished.
    coroutine.invokeOnCompletion(handler = DisposeOnCompletion(handle))
    var result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw from the block becomes an exceptional result instead of escaping
        // from this function.
        CompletedExceptionally(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // The block returned, but its children are still running, so the result is delivered later
    // through the continuation.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // Only the timeout of this very coroutine is tolerated here
        if (cause !is TimeoutCancellationException || cause.coroutine !== coroutine) throw cause
        // When the block failed by itself, its own exception is thrown instead of the timeout.
        if (result is CompletedExceptionally) throw result.cause
    } else {
        result = state.unboxState()
    }
    return result
}

suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A zero or negative time throws at once without running the block.
    return if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
    else {
        suspendCoroutineUninterceptedOrReturn { uCont ->
            opsVarInvoke(TimeoutCoroutine(timeMillis, uCont), block)
        }
    }
}

suspend fun <T> withTimeoutOrNull2(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative time returns null without running the block.
    if (timeMillis <= 0L) return null

    var coroutine: TimeoutCoroutine<T?>? = null
    return try {
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
            // Stored so the catch below can tell this timeout apart from one raised by a nested
            // timeout.
            coroutine = timeoutCoroutine
            opsVarInvoke(timeoutCoroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null if it's our timeout that has thrown the exception, otherwise rethrow it.
        if (e.coroutine === coroutine) {
            null
        } else {
            throw e
        }
    }
}
