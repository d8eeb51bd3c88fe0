/*
 * Wraps one call and its two arguments as a Runnable so the call can be deferred to whatever later
 * runs it. run() switches on kind, casts target and payload to the types that branch needs and
 * makes one call. A wrong type surfaces as a ClassCastException only when run() executes, not at
 * construction. Kinds 0 through 28 each have a branch, and any other value falls through to the
 * WebViewBridge dispatch.
 */
package unnamed

import android.app.ApplicationExitInfo
import android.app.job.JobParameters
import android.content.Context
import android.database.SQLException
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.mediation.MaxAd
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.ForcedSender
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.G0
import com.inmobi.media.Gb
import com.inmobi.media.N0
import com.inmobi.media.R9
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function0

// Runs one of several deferred actions, chosen by [kind], on [target] with [payload].
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                // Only this branch casts target to a nullable type, so a null target is passed on;
                // payload still has to be a non-null String or the cast throws.
                Store.a(target as Int?, payload as String)
            }
            27 -> {
                val manager = target as androidx.fragment.app.b0
                val operation = payload as androidx.fragment.app.a0
                manager.b.remove(operation)
                manager.c.remove(operation)
            }
            26 -> {
                val consumer = target as WindowLayoutConsumer
                val info = payload as PurchaseResult
                consumer.callback.accept(info)
            }
            25 -> {
                ShowOperationState.d(
                    target as ShowOperationState,
                    payload as UnityAds.UnityAdsShowCompletionState,
                )
            }
            24 -> {
                ShowOperationState.b(target as ShowOperationState, payload as String)
            }
            23 -> {
                (target as FontCallback).onFontRetrieved(payload as Typeface)
            }
            22 -> {
                val task = target as ForcedSendTask
                // A SQLException from the blocking send is swallowed so that control still reaches
                // the latch countdown below.
                try {
                    ForcedSender.sendBlocking(task.transportContext, Priority.HIGHEST)
                } catch (_: SQLException) {
                    // ignored
                }
                (payload as CountDownLatch).countDown()
            }
            21 -> {
                R9.a(target as R9, payload as String)
            }
            20 -> {
                val fragment = target as PromtsFragment
                val view = payload as View
                // The popup is shown only while isFirstLoad is true; this branch reads the flag
                // but never changes it.
                if (fragment.isFirstLoad) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    // Rect spans the view in screen pixels; e.g. a 200x50 view at (40, 300) gives
                    // left 40 and bottom 350.
                    val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                    val popWindow = fragment.popupWindow
                    // measure(0, 0) passes UNSPECIFIED specs, letting the content view size itself
                    // before the popup is placed.
                    popWindow.contentView.measure(0, 0)
                    // With NO_GRAVITY the popup's top-left goes to (rect.left, rect.bottom), just
                    // under the anchor view's left edge, e.g. (40, 350).
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, rect.left, rect.bottom)
                }
            }
            19 -> {
                // Both handlers run on the main looper; from API 28 the handler comes from
                // HandlerFactory.createAsync instead of the plain constructor.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // maxOf(1000, 1) is 1000, so delay is 0 to 999 and the post below waits 5000 to
                // 5999 ms; e.g. 437 gives 5437 ms.
                val delay = Random().nextInt(maxOf(1000, 1))
                val context = payload as Context
                // ContextAction kind 3 for the payload context runs once on the main thread after
                // that delay.
                handler.postDelayed(ContextAction(context, 3), (delay + 5000).toLong())
            }
            18 -> {
                NativeCrashReporter.a(target as NativeCrashReporter, payload as com.applovin.impl.sdk.e.b)
            }
            17 -> {
                VungleAdListener.callOnFailure(target as VungleInterstitialAd, payload as VungleError)
            }
            16 -> {
                N0.a(target as Context, payload as N0)
            }
            15 -> {
                val view = target as View
                val handler = payload as EditTextHandler
                // When ErrorHandler reports EditTextHandler as disabled the branch does nothing at
                // all.
                if (!ErrorHandler.isDisabled(EditTextHandler::class.java)) {
                    try {
                        // Views that are not EditText are skipped without error.
                        if (view is EditText) {
                            handler.handleEditText(view)
                        }
                    } catch (e: Throwable) {
                        // Any Throwable, including Errors, goes to ErrorHandler instead of
                        // escaping run().
                        ErrorHandler.handleThrowable(EditTextHandler::class.java, e)
                    }
                }
            }
            14 -> {
                MediationServiceImpl.d.a(target as MediationServiceImpl.d, payload as MaxAd)
            }
            13 -> {
                MaxFullscreenAdImpl.m(target as MaxFullscreenAdImpl, payload as String)
            }
            12 -> {
                val fragment = target as MainPromtFragment
                val view = payload as View
                // Same placement as kind 20, but for MainPromtFragment's popup and first-load
                // flag.
                if (fragment.isFirstLoad) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
                    val popWindow = fragment.popupWindow
                    popWindow.contentView.measure(0, 0)
                    popWindow.showAtLocation(view, Gravity.NO_GRAVITY, rect.left, rect.bottom)
                }
            }
            11 -> {
                LevelPlayNativeAd.e(target as LevelPlayNativeAd, payload as IronSourceError)
            }
            10 -> {
                // The JobInfoSchedulerService method is reached by its name string, with the job
                // parameters as its argument.
                LibraryCalls.invoke(target as JobInfoSchedulerService, "lambda\$onStartJob\$0", payload as JobParameters)
            }
            9 -> {
                IronSourceThreadManager.b(target as Runnable, payload as CountDownLatch)
            }
            8 -> {
                InMobiSdk.c(target as SdkInitializationListener, payload as String)
            }
            7 -> {
                InMobiBanner.a(target as InMobiBanner, payload as Function0<*>)
            }
            6 -> {
                val source = payload as TaskCompletionSource<Any?>
                val producer = target as TaskResultProducer
                try {
                    // produce() runs on the thread executing this runnable. Its value completes
                    // the task, and an Exception completes it as failed instead, so waiters on the
                    // task still get an outcome.
                    source.setResult(producer.produce())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            // Kinds 1 to 5 call one static name whose overload is picked at compile time by the
            // payload's cast type.
            5 -> {
                Gb.a(target as Gb, payload as ByteArray)
            }
            4 -> {
                Gb.a(target as Gb, payload as com.inmobi.media.h1)
            }
            3 -> {
                Gb.a(target as Gb, payload as String)
            }
            2 -> {
                Gb.a(target as Gb, payload as AdMetaInfo)
            }
            1 -> {
                Gb.a(target as Gb, payload as com.inmobi.media.mb)
            }
            0 -> {
                G0.a(target as G0, payload as ApplicationExitInfo)
            }
            else -> {
                // Reached by every kind outside 0 to 28, so payload must be a String and target a
                // WebViewBridge here.
                WebViewBridge.dispatch(target as WebViewBridge, payload as String)
            }
        }
    }
}
