package unnamed

import android.os.Handler
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// kotlinx.coroutines and kotlin.coroutines internals that the copies here call under other names.

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias Continuation2 = kotlin.coroutines.Continuation<Any?>
typealias SuspendContinuation = kotlin.coroutines.Continuation<*>
typealias CallerFrame = kotlin.coroutines.jvm.internal.CoroutineStackFrame
typealias ContextScope = CoroutineScope
typealias TaskScope = CoroutineScope
typealias EventStream = Flow<Any?>
typealias MutexState = kotlinx.coroutines.sync.Mutex
typealias MutexLock = kotlinx.coroutines.sync.Mutex
typealias CountedContextElement = kotlinx.coroutines.ThreadContextElement<*>
typealias CoroutineJob = kotlinx.coroutines.Job

/** The state of a coroutine that completed with [cause]. */
class CompletedExceptionally(handled: Boolean, @JvmField val cause: Throwable) {
    @Volatile
    @JvmField
    var handled: Boolean = handled

    override fun toString(): String = "CompletedExceptionally[$cause]"
}

/** The state of a coroutine whose body is done while its children still run. */
@JvmField
val COMPLETING_WAITING_CHILDREN: Any = object : Any() {
    override fun toString(): String = "COMPLETING_WAITING_CHILDREN"
}

/** The value held in a completed state (states are stored unboxed here). */
fun Any?.unboxState(): Any? = this

/** Thrown when a [TimeoutCoroutine] runs out of time; [coroutine] is the one that timed out. */
class TimeoutCancellationException(message: String, @JvmField @Transient val coroutine: Any?) : CancellationException(message)

/**
 * The coroutine of withTimeout: it completes once, either with its block's result or, when the
 * scheduled [run] comes first, with a [TimeoutCancellationException], and then resumes [uCont].
 */
class TimeoutCoroutine<T>(@JvmField val time: Long, @JvmField val uCont: Continuation<T>) :
    CoroutineScope, Continuation<T>, Runnable {
    private val lock = Any()
    private val handlers = ArrayList<(Throwable?) -> Unit>()
    private var state: Any? = ACTIVE

    override val context: CoroutineContext
        get() = uCont.context

    override val coroutineContext: CoroutineContext
        get() = uCont.context

    /** Runs [handler] on completion, or at once when already complete. */
    fun invokeOnCompletion(handler: (Throwable?) -> Unit) {
        val done = synchronized(lock) {
            if (state === ACTIVE) handlers.add(handler)
            state !== ACTIVE
        }
        if (done) handler((state as? CompletedExceptionally)?.cause)
    }

    /** Completes with [proposedUpdate] unless already complete; returns the final state. */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        tryComplete(proposedUpdate)
        return synchronized(lock) { state }
    }

    private fun tryComplete(proposedUpdate: Any?): Boolean {
        val toRun = synchronized(lock) {
            if (state !== ACTIVE) return false
            state = proposedUpdate
            handlers.toList().also { handlers.clear() }
        }
        val cause = (proposedUpdate as? CompletedExceptionally)?.cause
        toRun.forEach { it(cause) }
        return true
    }

    override fun resumeWith(result: Result<T>) {
        val proposed: Any? = result.fold({ it }, { CompletedExceptionally(false, it) })
        if (tryComplete(proposed)) uCont.resumeWith(result)
    }

    /** The timeout: completes exceptionally and resumes the caller with the exception. */
    override fun run() {
        val e = TimeoutCancellationException("Timed out waiting for $time ms", this)
        if (tryComplete(CompletedExceptionally(false, e))) uCont.resumeWith(Result.failure(e))
    }

    override fun toString(): String = "TimeoutCoroutine(timeMillis=$time)"

    private companion object {
        val ACTIVE = Any()
    }
}

/** Runs blocks after a delay on a shared daemon thread. */
object TimeoutScheduler {
    private val executor: ScheduledExecutorService by lazy {
        Executors.newSingleThreadScheduledExecutor(NamedDaemonThreadFactory("kotlinx.coroutines.DefaultExecutor", true))
    }

    fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        val future = executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        return DisposableHandle { future.cancel(false) }
    }
}

/** The scheduler of timeouts for a coroutine of this context. */
val CoroutineContext.delay: TimeoutScheduler
    get() = TimeoutScheduler

/** A completion handler that disposes [handle]. */
class DisposeOnCompletion(private val handle: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}

/** Fold step: true once any element must be copied for a child coroutine. */
class ContextFlagFold : (Any?, CoroutineContext.Element) -> Any? {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? =
        acc as Boolean || element is CopyableThreadContextElement<*>

    companion object {
        @JvmField
        val INSTANCE = ContextFlagFold()
    }
}

/** Fold step: adds each element, copied for a child when it is copyable. */
class ContextCopyFold(private val kind: Int) : (Any?, CoroutineContext.Element) -> Any? {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? =
        (acc as CoroutineContext) + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element
}

class ElementCopyFold : (Any?, CoroutineContext.Element) -> Any? {
    private val copy = ContextCopyFold(1)

    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? = copy(acc, element)

    companion object {
        @JvmField
        val INSTANCE = ElementCopyFold()
    }
}

/** A frame of a coroutine that was dispatched; walking callers stops there. */
interface DispatchedFrame : CallerFrame

/** A frame of a coroutine started undispatched, which restores the thread context it saved. */
interface UndispatchedFrame : CallerFrame {
    fun saveThreadContext(context: CoroutineContext, oldValue: Any?)
}

object UndispatchedMarker {
    @JvmField
    val KEY: CoroutineContext.Key<CoroutineSelfElement> = CoroutineSelfElement
}

/** A slot of a shared flow held by one collector. */
abstract class FlowSlot {
    abstract fun tryAcquire(flow: SlotOwnerFlow): Boolean

    abstract fun releaseAndGetEmpty(flow: SlotOwnerFlow): Array<Continuation2?>
}

/** A flow that hands out [FlowSlot]s to its collectors. */
interface SlotOwnerFlow

/** A state flow that hands out slots. */
open class ServiceStateFlow : SlotOwnerFlow

object SlotMarkers {
    @JvmField
    val NONE: Any = Any()

    @JvmField
    val PENDING: Any = Any()
}

object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object ResultUtils {
    /** Throws the failure a resumed coroutine received. */
    fun throwOnFailure(value: Any?) {
        if (value is Result<*>) value.exceptionOrNull()?.let { throw it }
    }
}

/**
 * The state machine of a suspend lambda: [create] binds its argument and [invokeSuspend] runs it
 * until it suspends or ends; the outcome resumes [completion].
 */
abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val failure = result.exceptionOrNull()
            val value = invokeSuspend(if (failure != null) Result.failure<Any?>(failure) else result.getOrNull())
            if (value === CoroutineState.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion?.resumeWith(outcome)
    }
}

/** A lock whose [owner] is released by its completion handlers. */
class Mutex {
    @Volatile
    @JvmField
    var owner: Any? = null

    /** Releases the lock if [owner] holds it. */
    fun release(owner: Any?) {
        updater.compareAndSet(this, owner, null)
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<Mutex, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(Mutex::class.java, Any::class.java, "owner")
    }
}

class LockState(@Volatile @JvmField var value: Any?)

/** Told of a new session (Firebase `SessionSubscriber`). */
interface Subscriber {
    fun onSessionChanged(sessionId: String)
}

/** Told when a coroutine it waits on is cancelled. */
interface CancelListener {
    fun onCancel(cause: Throwable?)
}

/** A child's handle held by a parent waiting on it. */
class ChildHandleNode(@JvmField val handle: DisposableHandle)

/** The collector that drops every value (kotlinx `NopCollector`). */
object DefaultStreamCollector : FlowCollector<Any?> {
    @JvmStatic
    val instance: DefaultStreamCollector
        get() = this

    override suspend fun emit(value: Any?) {}
}

object FlowDefaults {
    @JvmField
    val defaultKeySelector: (Any?) -> Any? = { it }

    @JvmField
    val defaultAreEquivalent: (Any?, Any?) -> Boolean = { old, new -> old == new }
}

object FlowSymbols {
    @JvmField
    val NO_VALUE: Any = Any()
}

/** Passes a value on only when its key differs from the previous one's. */
class DistinctCollector<T>(
    private val flow: DistinctUntilChangedFlow<T>,
    private val previousKey: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val key = flow.keySelector(value)
        val previous = previousKey.element
        if (previous === FlowSymbols.NO_VALUE || !flow.areEquivalent(previous, key)) {
            previousKey.element = key
            downstream.emit(value)
        }
    }
}

/** The dispatcher that runs blocks in place. */
object UnconfinedDispatcher : ContextDispatcher() {
    override fun isDispatchNeeded(): Boolean = false

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation
}

fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

/** An event loop run by one thread. */
interface EventLoop

/** The coroutine that runs an event loop on its owner thread; [wakeThread] wakes that thread. */
abstract class EventLoopBase(@JvmField val parentContext: CoroutineContext, @JvmField val active: Boolean) {
    abstract fun wakeThread(result: Any?)
}

/** Dispatches to the looper of [handler]. */
class MainHandlerDispatcher(private val handler: Handler) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}

/** A segment of a semaphore's waiter queue, linked to the one before it. */
class SemaphoreSegment(@JvmField val id: Long, prev: SemaphoreSegment?, pointers: Int) {
    @Volatile
    @JvmField
    var prev: SemaphoreSegment? = prev

    @Volatile
    @JvmField
    var next: SemaphoreSegment? = null
}
