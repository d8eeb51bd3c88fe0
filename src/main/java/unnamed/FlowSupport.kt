package unnamed

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

// Types of the flow collectors and runnables (CoroutineEmitter, ServiceStateAction, DispatchRunnable).

typealias WindowLayoutInfo = androidx.window.layout.WindowLayoutInfo
typealias BillingItem = androidx.window.layout.FoldingFeature
typealias FlowAbortedException = AbortFlowException
typealias ReadResult<T> = StoreState

/** The display features of a window layout. */
val WindowLayoutInfo.items: List<androidx.window.layout.DisplayFeature>
    get() = displayFeatures

/** Thrown by a collector to stop its flow once it has what it needs. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** A store read produced a value. */
class ReadSuccess(@JvmField val value: Any?) : StoreState()

/** A store write failed. */
class WriteFailure(@JvmField val cause: Throwable) : StoreState()

/** A store read result that must no longer be used. */
class ReadInvalid : StoreState()

/** A `when` met a value none of its branches handle. */
class UnreachableBranchException(code: Int) : RuntimeException("Unexpected branch: $code")

typealias UnmatchedBranchException = UnreachableBranchException

/** A bounds-change transition that its owner may cancel. */
open class CancelableTask : ChangeBounds() {
    public override fun cancel() = super.cancel()
}

object Interpolators {
    @JvmStatic
    fun cubicBezier(x1: Float, y1: Float, x2: Float, y2: Float): android.view.animation.Interpolator =
        PathInterpolatorCompat.create(x1, y1, x2, y2)
}

object TransitionHelper {
    @JvmStatic
    fun beginDelayedTransition(root: android.view.ViewGroup, transition: Transition) =
        TransitionManager.beginDelayedTransition(root, transition)
}

/** Something a folding-feature callback acts on. */
interface TargetHolder {
    val target: Any
}

/** Watches folding features and tells its callback. */
interface FilterStrategy {
    val callback: TargetHolder?
}

/** A layout that animates to the folding feature it was given. */
abstract class AnimatedLayout(context: Context) : FrameLayout(context) {
    @JvmField
    var pendingItem: BillingItem? = null
}

/** Holds the current session data. */
interface PreferenceKeysHolder {
    val sessionHolder: AtomicReference<SessionData>
}

/** Tag class of the OpenID public-key fetch. */
class OpenIdKeyLoader

/** Reports ad SDK metrics (logged). */
object VungleMetricLogger {
    @JvmStatic
    fun logMetric(errorCode: ErrorCode2, impressionId: String, errorMessage: String, logLevel: String, eventId: String) {
        Log.w("VungleMetric", "$logLevel $errorCode $errorMessage (impression $impressionId, event $eventId)")
    }
}

/** Loads something in the background for a request. */
abstract class BackgroundLoader {
    abstract fun load(context: Context, id: String, request: LoadRequest, value: LazyValue<*>)

    companion object {
        @JvmStatic
        fun load(context: Context, id: String, loader: BackgroundLoader, request: LoadRequest, value: LazyValue<*>) =
            loader.load(context, id, request, value)
    }
}

/** A request a background loader serves. */
interface LoadRequest

// SlotPairBase's types.

typealias MenuItemKey = androidx.core.internal.view.SupportMenuItem
typealias MenuItemCache<K, V> = androidx.collection.SimpleArrayMap<K, V>
typealias MenuItemWrapper = androidx.appcompat.view.menu.MenuItemWrapperICS

/** A delegate that registers config defaults and span or receiver state. */
interface PropertyDelegate

/** Gives the context receivers are registered with. */
interface ReceiverHost {
    val context: Context
}

/** Default values of the remote config, by key. */
object RemoteKonfigRegistry {
    @JvmField
    val defaults: MutableMap<String, Any?> = java.util.Collections.synchronizedMap(HashMap())
}

/**
 * Deferred steps: kind 16 ends the wait for the system overlay settings (posted when a screen
 * resumes); kind 26 hands a new window layout to a listener's callback.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val target: Any? = null, @JvmField val value: Any? = null) : Runnable {
    override fun run() {
        when (kind) {
            16 -> ViewUtils2.isOpeningSystemSettings = false
            else -> (target as ActivityLayoutListener).callback.accept(value as WindowLayout)
        }
    }
}
