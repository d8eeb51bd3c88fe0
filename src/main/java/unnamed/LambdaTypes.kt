package unnamed

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

// Types of CallbackLambda's kinds: future completion, cache editors, navigation options and
// back-stack entries, and the image picker's capture result.

typealias OwnedLock = kotlinx.coroutines.sync.Mutex
typealias ActivityResultInfo = ActivityResultData
typealias FatalErrors = ErrorUtils

/** The marker of "no value yet". */
object MarkerTokens {
    @JvmField
    val sentinel = Any()
}

/** Holds a callback. */
interface CallbackHolder {
    val callback: Any?
}

/** A value a finished computation produced. */
interface DeferredValue {
    fun completedValue(): Any?
}

/** A settable future. */
class SettableDelegate(@JvmField val future: CompletableFuture<Any?> = CompletableFuture()) {
    fun set(value: Any?): Boolean = future.complete(value)

    fun setException(t: Throwable): Boolean = future.completeExceptionally(t)

    fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)
}

/** The future a completer completes. */
class CompleterFuture(@JvmField val delegate: SettableDelegate)

/** Completes a future once, then lets go of it. */
class FutureCompleter {
    @JvmField var attemptedSetting = false
    @JvmField var tag: Any? = null
    @JvmField var future: CompleterFuture? = null
    @JvmField var cancellationFuture: Any? = null
}

/** A disk cache (its monitor guards its editors). */
interface DiskCache

/** An editor of a cache entry. */
interface CacheEditor {
    fun detach()
}

/** A coroutine dispatcher running on a handler. */
interface HandlerDispatcher {
    val handler: Handler
}

// Navigation.

/** A navigation destination. */
interface Destination {
    val id: Int
    val parent: Destination?

    fun mergeArguments(args: Bundle?): Bundle?
}

/** A destination holding other destinations. */
interface DestinationGraph : Destination

/** Animation resources of a navigation. */
class AnimOptions {
    @JvmField var enter = -1
    @JvmField var exit = -1
}

/** Whether the pop-up target is popped too. */
class PopUpToOptions {
    @JvmField var inclusive = false
}

/** Options of one navigation. */
class NavigationOptions {
    @JvmField var enterAnim = -1
    @JvmField var exitAnim = -1
    @JvmField var popEnterAnim = -1
    @JvmField var popExitAnim = -1
}

/** The scope in which navigation options are built. */
class NavOptionsScope {
    @JvmField val builder = NavigationOptions()
    @JvmField var popUpToId = -1
    @JvmField var popUpToInclusive = false
}

/** The default builders of navigation options. */
object NavLambdas {
    @JvmField
    val animBuilder: (AnimOptions) -> Unit = {}

    @JvmField
    val parentSelector: (Destination) -> Destination? = { it.parent }

    @JvmField
    val popUpToBuilder: (PopUpToOptions) -> Unit = {}
}

object SequenceFactory {
    /** [seed], then [next] applied to each element until it gives null. */
    @JvmStatic
    fun generate(next: (Destination) -> Destination?, seed: Destination): Sequence<Destination> = generateSequence(seed, next)
}

/** A back-stack entry: its destination and arguments. */
interface StackEntry {
    val destination: Destination?

    fun arguments(): Bundle?
}

/** The back stack. */
interface BackStack {
    fun lastEntry(): Any?
}

/** A navigation controller as the option builders use it. */
interface AppNavController {
    val graph: DestinationGraph?
    val backStack: BackStack
    val context: Context
    val viewModelStore: ViewModelStore

    fun hostLifecycleState(): Lifecycle.State
}

/** A navigator's state and the controller it belongs to. */
interface NavigatorState {
    val controller: AppNavController
}

/** Navigates to destinations. */
interface DestinationNavigator {
    fun navigate(destination: Destination, args: Bundle?, options: NavigationOptions?): Destination?

    fun state(): NavigatorState
}

object BackStackEntryFactory {
    @JvmStatic
    fun create(context: Context, destination: Destination, arguments: Bundle?, state: Lifecycle.State, store: ViewModelStore): StackEntry =
        object : StackEntry {
            override val destination: Destination = destination

            override fun arguments(): Bundle? = arguments
        }
}

/** The start destination of a graph: the graph itself here, whose id names its start. */
fun CommonUtils.findStartDestination(graph: DestinationGraph): Destination = graph

/** Reports an error nobody else receives. */
fun CommonUtils.onError(e: Throwable) = RxErrorHooks.onError(e)

// The image picker's capture result: scan the captured file in the background, then reload the
// picker and select the file on the main thread.

/** Kind 15 scans the captured file into the media store; kind 20 shows it selected in the picker. */
class PickerAction(@JvmField val kind: Int, @JvmField val activity: Activity, @JvmField val uri: Uri) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            15 -> MediaScannerConnection.scanFile(activity, arrayOf(uri.path), null, null)
            else -> {
                LibraryCalls.invoke(activity, "loadMedia", true)
                LibraryCalls.invoke(activity, "onMediaClick", uri)
            }
        }
        return Unit
    }
}

/** Runs an action as the source of a result. */
class CallableSource(@JvmField val action: () -> Any?, @JvmField val kind: Int)

/** Threads work is scheduled on. */
class Scheduler(private val run: (Runnable) -> Future<*>?) {
    fun schedule(task: Runnable): Future<*>? = run(task)
}

object SchedulerPool {
    private val executor = Executors.newCachedThreadPool()

    @JvmField
    val background = Scheduler { executor.submit(it) }
}

object UiSchedulers {
    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    val main: Scheduler? = Scheduler { handler.post(it); null }
}

object NullChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

/** Receives a result (or an error) and runs an action for it. */
class CallbackObserver(private val onResult: Any?, private val onError: Any? = null) {
    fun onSuccess(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (onResult) {
            is Function0<*> -> onResult.invoke()
            is Function1<*, *> -> (onResult as (Any?) -> Any?).invoke(value)
        }
    }

    fun onError(e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        (onError as? (Throwable) -> Any?)?.invoke(e) ?: RxErrorHooks.onError(e)
    }
}

/** Delivers results to an observer on a scheduler. */
class MainThreadObserver(private val observer: CallbackObserver, private val scheduler: Scheduler) {
    fun onSubscribe(subscriber: SourceSubscriber) {}

    fun onSuccess(value: Any?) {
        scheduler.schedule(Runnable { observer.onSuccess(value) })
    }

    fun onError(e: Throwable) {
        scheduler.schedule(Runnable { observer.onError(e) })
    }
}

/** Runs a source and passes its outcome on; [slot] holds the scheduled work. */
class SourceSubscriber(private val observer: MainThreadObserver, private val source: CallableSource) : Runnable {
    @JvmField
    val slot = AtomicReference<Future<*>?>()

    override fun run() {
        try {
            observer.onSuccess(source.action())
        } catch (e: Throwable) {
            ErrorUtils.throwIfFatal(e)
            observer.onError(e)
        }
    }
}

object SlotHelper {
    @JvmStatic
    fun replace(slot: AtomicReference<Future<*>?>, handle: Future<*>?) {
        slot.set(handle)
    }
}

/** A switch toggled on or off. */
interface ToggleEvent {
    val enabled: Boolean
}

