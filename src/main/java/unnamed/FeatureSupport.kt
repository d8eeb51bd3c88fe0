package unnamed

import android.app.ActivityManager
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.b0
import com.facebook.i0
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.encoders.proto.ProtobufEncoder
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FilenameFilter
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

// Types the FeatureDispatcher dispatcher implements or works with (Firebase components,
// Play Billing, transitions and the Facebook SDK's crash and error reports).

typealias BillingResponse = com.android.billingclient.api.BillingResult
typealias RestrictedDependencyContainer = DependencyContainer
typealias ComponentContainer = DependencyContainer
typealias TransitionEventListener = androidx.transition.Transition.TransitionListener
typealias SceneTransition = androidx.transition.Transition
typealias InstrumentDataLoader = com.facebook.internal.instrument.InstrumentData.Builder
typealias ReportUploadCallback = GraphCallbackWrapper
typealias CrashShieldHandler = ErrorHandler

/** Creates a component from its dependencies (a Firebase component factory). */
interface ComponentCreator {
    fun create(dependencies: DependencyContainer): Any?
}

/** Purchases reported by the billing client. */
interface PurchasesListener {
    fun onPurchasesResult(result: BillingResponse, purchases: List<*>?)
}

/** A consume request finished. */
interface ConsumeListener {
    fun onConsumeResult(result: BillingResponse, purchaseToken: String?)
}

/** A state some component observes. */
interface ObservedState

/** Told when an observed state changes, or asked to refresh. */
interface StateObserver {
    fun onStateChanged(state: ObservedState) {}

    fun refresh() {}
}

/** Delivers one transition event to a listener. */
interface TransitionEventDispatcher {
    fun dispatch(listener: TransitionEventListener, transition: SceneTransition, isReverse: Boolean)
}

/** A callback a dispatcher hands out. */
interface DispatcherCallback

/** An event encoded for the transport. */
interface EncodableEvent

object EventEncoding {
    @JvmField
    val encoder: ProtobufEncoder = ProtobufEncoder.builder().build()
}

/** The transport factories of Firebase's data-transport registrar. */
object TransportFactories {
    private fun factory(container: DependencyContainer, legacy: Boolean): TransportFactory {
        TransportRuntime.initialize(container.a(Context::class.java) as Context)
        return TransportRuntime.getInstance().newFactory(if (legacy) CCTDestination.LEGACY_INSTANCE else CCTDestination.INSTANCE)
    }

    @JvmStatic
    fun a(container: DependencyContainer): TransportFactory = factory(container, true)

    @JvmStatic
    fun b(container: DependencyContainer): TransportFactory = factory(container, true)

    @JvmStatic
    fun c(container: DependencyContainer): TransportFactory = factory(container, false)
}

object ShieldFlags {
    @JvmField
    var crashShieldEnabled = false
}

/** The SDK's stored instrument reports. */
object ReportFiles {
    @JvmStatic
    fun getReportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun readFile(name: String): JSONObject? = InstrumentUtility.readFile(name, true)

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: b0) {
        InstrumentUtility.sendReports(key, reports) { response -> callback.a(i0(response)) }
    }
}

/** Report files by name prefix: 4 error reports, 5 analysis reports, 7 crash-shield reports. */
class ReportFileFilter(@JvmField val kind: Int) : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val prefix = when (kind) {
            4 -> InstrumentUtility.ERROR_REPORT_PREFIX
            5 -> InstrumentUtility.ANALYSIS_REPORT_PREFIX
            else -> InstrumentUtility.CRASH_SHIELD_PREFIX
        }
        return Regex("^$prefix[0-9]+.json$").matches(name)
    }
}

/** An error report read back from its file; its id is the file name. */
class ErrorReportData {
    @JvmField var filename: String? = null
    @JvmField var timestamp: Long? = null
    @JvmField var errorMessage: String? = null

    val reportId: String? get() = filename

    override fun toString(): String = JSONObject().apply {
        put("timestamp", timestamp)
        put("error_message", errorMessage)
    }.toString()
}

typealias ReportItem = ErrorReportData

/** Newest report first. */
class ReportComparator(@JvmField val kind: Int) : Comparator<ErrorReportData> {
    override fun compare(a: ErrorReportData, b: ErrorReportData): Int = (b.timestamp ?: 0L).compareTo(a.timestamp ?: 0L)
}

object CollectionHelpers {
    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        if (list.size > 1) java.util.Collections.sort(list, comparator)
    }
}

/** Uploads the stored crash reports, deleting them once the upload succeeded. */
object CrashReports {
    @JvmStatic
    fun sendStoredReports() {
        val data = InstrumentUtility.listExceptionReportFiles()
            .map { InstrumentDataLoader.load(it) }
            .filter { it.isValid }
        if (data.isEmpty()) return
        val array = JSONArray()
        data.forEach { array.put(it.toString()) }
        InstrumentUtility.sendReports("crash_reports", array) { response ->
            if (response.error == null && response.getJSONObject()?.optBoolean("success") == true) {
                data.forEach { it.clear() }
            }
        }
    }
}

/** Starts the ANR watchdog once. */
object WatchdogStarter {
    @JvmField
    val enabled = AtomicBoolean(false)

    @JvmStatic
    fun sendStoredReports() = ANRHandler.sendANRReports()
}

/** Checks the process for "not responding" errors. */
object Watchdog {
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val task = Runnable {
        val manager = FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        ANRDetector.checkProcessError(manager ?: return@Runnable)
    }
}
