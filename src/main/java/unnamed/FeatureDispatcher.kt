/*
 * Routes many unrelated callback interfaces through one class. The constructor's kind picks the
 * behaviour in every method that has several: create builds a component from a restricted
 * dependency container, dispatch forwards a transition event, f enables crash, error-report or
 * watchdog handling, and apply either encodes an event to bytes or maps an input through a static
 * helper. The other overrides ignore kind and either forward to one static call or do nothing.
 * kind never changes after construction, and the f branches share global state such as the
 * installed crash handler and the watchdog's started flag.
 */
package unnamed

import android.os.Bundle
import android.text.Editable
import android.util.Log
import com.google.android.datatransport.Transformer
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One class serving many callback interfaces; `kind` selects the behaviour where a method has several.
class FeatureDispatcher(@JvmField val kind: Int) :
    ComponentCreator,
    INativeTokenGeneratorListener,
    com.facebook.internal.p,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    Transformer<Any?, Any?>,
    PurchasesListener,
    ConsumeListener,
    IInvocationCallbackInvoker,
    StateObserver,
    TextInputLayout.LengthCounter,
    TransitionEventDispatcher,
    com.applovin.impl.vb.b<com.applovin.impl.adview.b>,
    com.applovin.impl.o2.a<com.applovin.impl.o2>,
    DispatcherCallback {

    override fun a(bundle: Bundle): com.applovin.impl.o2 {
        // Ignores kind; the bundle goes unchanged to a8.c and its result is returned as is.
        return com.applovin.impl.a8.c(bundle)
    }

    override fun apply(cornerSize: CornerSize): CornerSize {
        // Only absolute corner sizes are wrapped in a ClampedCornerSize; any other CornerSize
        // comes back as the same instance.
        return if (cornerSize is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(cornerSize) else cornerSize
    }

    override fun onPurchasesResult(result: BillingResponse, purchases: List<*>?) {
        // Purchase updates are not handled here.
    }

    override fun dispatch(listener: TransitionEventListener, transition: SceneTransition, isReverse: Boolean) {
        // kinds 15 and 16 pass isReverse on; 17, 18 and the fallback drop it. Any kind outside 15
        // to 18, including 0, falls through to onTransitionResume.
        when (kind) {
            15 -> listener.onTransitionStart(transition, isReverse)
            16 -> listener.onTransitionEnd(transition, isReverse)
            17 -> listener.onTransitionCancel(transition)
            18 -> listener.onTransitionPause(transition)
            else -> listener.onTransitionResume(transition)
        }
    }

    override fun countLength(text: Editable?): Int {
        // A null Editable counts as length 0 rather than failing.
        return text?.length ?: 0
    }

    override fun create(dependencies: DependencyContainer): Any? {
        // The cast comes before the kind check, so a container that is not a
        // RestrictedDependencyContainer throws ClassCastException for every kind.
        val container = dependencies as RestrictedDependencyContainer
        // kinds 0 to 3 pick a FirebaseSessionsRegistrar factory and 20 and 21 a TransportFactories
        // one; every other kind falls back to TransportFactories.a.
        return when (kind) {
            0 -> FirebaseSessionsRegistrar.d(container)
            1 -> FirebaseSessionsRegistrar.c(container)
            2 -> FirebaseSessionsRegistrar.a(container)
            3 -> FirebaseSessionsRegistrar.b(container)
            20 -> TransportFactories.c(container)
            21 -> TransportFactories.b(container)
            else -> TransportFactories.a(container)
        }
    }

    override fun f(enabled: Boolean) {
        // Every branch acts only when enabled is true, so false does nothing for any kind. kind 5
        // installs the crash handler and crash shield, 6 uploads stored error reports, and any
        // other kind starts the watchdog.
        when (kind) {
            5 -> if (enabled) {
                // Holding CrashHandler.lock makes the check of instance and its assignment one
                // step, so two concurrent calls cannot both install a handler.
                synchronized(CrashHandler.lock) {
                    if (com.facebook.p0.c()) {
                        CrashReports.sendStoredReports()
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("rm0", "Already enabled!")
                    } else {
                        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The handler that was the default until now is passed into the new one,
                        // which then replaces it as the process-wide default.
                        val handler = CrashHandler(defaultUncaughtExceptionHandler)
                        CrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                // This part runs only when s.b returns true for CrashShield. It sets both crash
                // shield flags, and it uploads stored files only when p0.c() is true and i0.C() is
                // false.
                if (com.facebook.internal.s.b(com.facebook.internal.FeatureManager.Feature.CrashShield)) {
                    ShieldFlags.crashShieldEnabled = true
                    if (com.facebook.p0.c() && !com.facebook.internal.i0.C()) {
                        val reportDir = ReportFiles.getReportDir()
                        // A missing directory and a null listFiles result both give an empty
                        // array, so the loop runs zero times.
                        val reportFiles: Array<File> = if (reportDir == null) {
                            emptyArray()
                        } else {
                            reportDir.listFiles(ReportFileFilter(7)) ?: emptyArray()
                        }
                        val requests = ArrayList<com.facebook.GraphRequest>()
                        for (reportFile in reportFiles) {
                            val data = InstrumentDataLoader.load(reportFile)
                            // Files whose loaded data is not valid are skipped and never sent.
                            if (data.isValid()) {
                                val payload = JSONObject()
                                try {
                                    payload.put("crash_shield", data.toString())
                                    // The path is the application id followed by /instruments; an
                                    // id of 123 gives 123/instruments.
                                    val path = String.format("%s/instruments", com.facebook.FacebookSdk.getApplicationId())
                                    requests.add(com.facebook.c.y(null, path, payload, ReportUploadCallback(data, 1)))
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // No batch is built when no file produced a request, so an empty directory
                        // sends nothing.
                        if (requests.isNotEmpty()) {
                            val batch = com.facebook.GraphRequestBatch(requests)
                            // j.i receives the batch before the batch runs on the SDK executor.
                            com.facebook.internal.j.i(batch)
                            com.facebook.GraphRequestAsyncTask(batch).executeOnExecutor(com.facebook.FacebookSdk.getExecutor())
                        }
                    }
                    CrashShieldHandler.enabled = true
                }
                com.facebook.internal.s.b(com.facebook.internal.FeatureManager.Feature.ThreadCheck)
            }
            6 -> if (enabled) {
                if (com.facebook.p0.c() && !com.facebook.internal.i0.C()) {
                    val reportDir = ReportFiles.getReportDir()
                    val reportFiles: Array<File> = if (reportDir == null) {
                        emptyArray()
                    } else {
                        reportDir.listFiles(ReportFileFilter(4))
                    }
                    val reports = ArrayList<ErrorReportData>()
                    for (reportFile in reportFiles) {
                        val report = ErrorReportData()
                        val name = reportFile.name
                        report.filename = name
                        // The file is read by its bare name, not through the File object from
                        // listFiles.
                        val json = ReportFiles.readFile(name)
                        if (json != null) {
                            report.timestamp = json.optLong("timestamp", 0L)
                            report.errorMessage = json.optString("error_message", null)
                        }
                        // A report is kept only when its JSON was found and held error_message. An
                        // unreadable file leaves errorMessage null and is dropped.
                        if (report.errorMessage != null && report.timestamp != null) {
                            reports.add(report)
                        }
                    }
                    // Sorting happens before the cap, so the comparator decides which reports
                    // survive the limit.
                    CollectionHelpers.sortWith(reports, ReportComparator(5))
                    val array = JSONArray()
                    var i = 0
                    // At most 1000 reports go into the array; with 1200 valid files, the first
                    // 1000 after sorting are sent.
                    while (i < reports.size && i < 1000) {
                        array.put(reports[i])
                        i++
                    }
                    // The callback receives the full reports list, not only the part that was put
                    // into the array.
                    ReportFiles.sendReports("error_reports", array, ReportUploadCallback(reports, 0))
                }
            }
            else -> if (enabled) {
                val lockClass = WatchdogStarter::class.java
                // The WatchdogStarter class object is both the lock and the key CrashShieldHandler
                // checks, so a class marked as crashing skips the whole start.
                synchronized(lockClass) {
                    if (!CrashShieldHandler.isObjectCrashing(lockClass)) {
                        try {
                            // Starts only once.
                            if (!WatchdogStarter.enabled.getAndSet(true)) {
                                if (com.facebook.p0.c()) {
                                    WatchdogStarter.sendStoredReports()
                                }
                                if (!CrashShieldHandler.isObjectCrashing(Watchdog::class.java)) {
                                    try {
                                        // Runs Watchdog.task at once on Watchdog.executor, then
                                        // again 500 ms after each run finishes.
                                        Watchdog.executor.scheduleWithFixedDelay(Watchdog.task, 0L, 500L, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        CrashShieldHandler.handleThrowable(Watchdog::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Any throwable is handed to CrashShieldHandler with the class it came
                            // from instead of reaching the caller.
                            CrashShieldHandler.handleThrowable(lockClass, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every state change is ignored.
     */
    override fun onStateChanged(state: ObservedState) {
    }

    override fun invokeCallback(invocation: Invocation) {
        SharedInstances.a(invocation)
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.a(token)
    }

    override fun a(listener: com.applovin.impl.adview.b) {
        com.applovin.impl.tr.b(listener)
    }

    override fun apply(input: Any?): Any? {
        // kind 9 encodes an event. kinds 25 to 28 and every other kind, including 0, cast the
        // input to tl, so an input of another type throws ClassCastException.
        return when (kind) {
            9 -> {
                val event = input as EncodableEvent
                val encoder = EventEncoding.encoder
                val stream = ByteArrayOutputStream()
                try {
                    // An IOException is swallowed, and whatever bytes were written before it are
                    // returned, possibly an empty array.
                    encoder.encode(event, stream)
                } catch (e: IOException) {
                }
                stream.toByteArray()
            }
            25 -> com.applovin.impl.sdk.ad.b.G(input as com.applovin.impl.tl)
            26 -> com.applovin.impl.sdk.ad.b.B(input as com.applovin.impl.tl)
            27 -> com.applovin.impl.sdk.ad.b.S(input as com.applovin.impl.tl)
            28 -> com.applovin.impl.sdk.ad.b.C(input as com.applovin.impl.tl)
            else -> com.applovin.impl.sdk.ad.b.Q(input as com.applovin.impl.tl)
        }
    }

    override fun onConsumeResult(result: BillingResponse, purchaseToken: String?) {
        // Only logs the response code and debug message; purchaseToken is not used.
        Log.d("BillingManager", "queryPurchases: consumeProduct: Status Code: " + result.responseCode + " -- " + result.debugMessage)
    }
}
