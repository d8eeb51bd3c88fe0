package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import java.io.File
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

// The ad SDK internals that its copies here call (R8 names kept where the copies use them).

/**
 * An ad of the SDK (R8's BaseAd): its placement, the ids of the creative shown, the listener
 * told of its events, and the timing metrics of showing it.
 */
open class ht(@JvmField val context: Context?, @JvmField val placementId: String) {
    @JvmField
    var creativeId: String? = null

    @JvmField
    var eventId: String? = null

    @JvmField
    var adListener: AdListener? = null

    @JvmField
    val signalManager = SignalManager()

    @JvmField
    val showToPresentMetric = Metric("show_to_present")

    @JvmField
    val presentToDisplayMetric = Metric("present_to_display")

    @JvmField
    val displayToClickMetric = Metric("display_to_click")

    @JvmField
    val showToFailMetric = Metric("show_to_fail")

    /** Takes the creative and event ids of the loaded [advertisement]. */
    open fun onAdLoaded(advertisement: fa) {
        creativeId = advertisement.creativeId
        eventId = advertisement.eventId
    }

    open fun onLoadSuccess(ad: ht, markup: String?) {
        mj4.runOnUiThread { adListener?.onAdLoaded(ad) }
    }

    open fun onLoadFailure(ad: ht, error: f15) {
        mj4.runOnUiThread { adListener?.onAdFailedToLoad(ad, error) }
    }

    /** Told of an ad's life: load, show and the user's actions. */
    interface AdListener {
        fun onAdLoaded(ad: ht) {}

        fun onAdFailedToLoad(ad: ht, error: f15) {}

        fun onAdStart(ad: ht) {}

        fun onAdImpression(ad: ht) {}

        fun onAdClicked(ad: ht) {}

        fun onAdLeftApplication(ad: ht) {}

        fun onAdEnd(ad: ht) {}

        fun onAdFailedToPlay(ad: ht, error: f15) {}
    }

    /** Counts the ads shown in this session. */
    class SignalManager {
        @Volatile
        var sessionDepthCounter = 0
            private set

        fun increaseSessionDepthCounter() {
            sessionDepthCounter++
        }
    }

    /** The time between [markStart] and [markEnd]. */
    class Metric(@JvmField val name: String) {
        @JvmField
        var startTime = 0L

        @JvmField
        var endTime = 0L

        val durationMillis: Long
            get() = if (startTime == 0L || endTime < startTime) 0L else endTime - startTime

        fun markStart() {
            startTime = System.currentTimeMillis()
        }

        fun markEnd() {
            endTime = System.currentTimeMillis()
        }
    }
}

typealias os = ht

/** A rewarded ad's listener: told of the reward too. */
interface ws3 : ht.AdListener {
    fun onAdRewarded(ad: ht) {}
}

/** The callbacks of an ad being played (R8's AdPlayCallback). */
interface ga {
    fun onAdStart(placementId: String?)

    fun onAdImpression(placementId: String?)

    fun onAdEnd(placementId: String?)

    fun onAdClick(placementId: String?)

    fun onAdRewarded(placementId: String?)

    fun onAdLeftApplication(placementId: String?)

    fun onFailure(error: f15)
}

typealias PlayAdCallback = ga

/** The callbacks of an ad being loaded (R8's AdLoaderCallback). */
interface c9 {
    fun onFailure(error: f15)

    fun onSuccess(advertisement: fa)
}

/** An error of the ad SDK (R8's VungleError) with its code and reason. */
open class f15(@JvmField val code: Int, @JvmField val reason: ErrorCode2, message: String?) : Exception(message)

typealias SdkError = f15
typealias VungleError = f15
typealias AdPlayError = f15

enum class ErrorCode2 {
    AD_NO_FILL,
    UNKNOWN_ERROR,
}

/** The payload of a loaded ad (R8's AdPayload): its ids and the tracking URLs per event. */
class fa(
    @JvmField val creativeId: String? = null,
    @JvmField val eventId: String? = null,
    private val tpatUrls: Map<String, List<String>> = emptyMap(),
) {
    /** The tracking URLs of [event], with "{{{value}}}" filled in by [value]. */
    fun getTpatUrls(event: String, value: String?): List<String>? =
        tpatUrls[event]?.map { if (value == null) it else it.replace("{{{value}}}", value) }
}

/** Logs the ad metrics (R8's AnalyticsClient). */
object ke {
    private const val TAG = "AdMetrics"

    @JvmStatic
    fun logMetric(metric: ht.Metric, placementId: String?, creativeId: String?, eventId: String?) {
        Log.d(TAG, "${metric.name}=${metric.durationMillis}ms placement=$placementId creative=$creativeId event=$eventId")
    }
}

typealias MetricReporter = ke

/** Runs blocks on the main thread (R8's ThreadUtil). */
object mj4 {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun runOnUiThread(block: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) block.run() else mainHandler.post(block)
    }
}

typealias UiThreadUtil = mj4
typealias VungleMainThread = mj4

/** Tells an ad's listener of one event; [kind] picks it (see AdListenerRelay). */
class AdEventTask(private val ad: ht, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> AdListenerRelay.dispatchAdStart(ad)
            1 -> AdListenerRelay.dispatchAdLeftApplication(ad)
            2 -> AdListenerRelay.dispatchAdClick(ad)
            3 -> AdListenerRelay.dispatchAdEnd(ad)
            4 -> AdListenerRelay.dispatchAdRewarded(ad)
            else -> AdListenerRelay.dispatchAdImpression(ad)
        }
    }
}

/** What an ad widget is built from. */
class AdWidgetHolder(@JvmField val adWidget: View, @JvmField val advertisement: fa?, @JvmField val executor: Executor)

/** The context an ad widget's presenter works in. */
class AdWidgetContext(@JvmField val context: Context, @JvmField val advertisement: fa?, @JvmField val executor: Executor)

enum class AdStateEnum {
    NEW,
    LOADING,
    READY,
    PLAYING,
    FINISHED,
    ERROR,
}

/** An interstitial ad and its inner state. */
class VungleInterstitialAd(context: Context?, placementId: String) : ht(context, placementId) {
    @JvmField
    val adInternal = AdInternal()

    class AdInternal {
        @Volatile
        @JvmField
        var adState = AdStateEnum.NEW

        fun setAdState(state: AdStateEnum) {
            adState = state
        }
    }
}

/** The options of an ad. */
open class AdConfiguration

/**
 * A rewarded ad. No ad network is reachable here, so a load always ends in a no-fill error.
 */
class RewardedVideoAd(context: Context, placementId: String, @JvmField val adConfig: AdConfiguration) : ht(context, placementId) {
    @JvmField
    var userId: String? = null

    fun setAdListener(listener: ws3?) {
        adListener = listener
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun load(adMarkup: String?) {
        onLoadFailure(this, f15(10001, ErrorCode2.AD_NO_FILL, "No ad available for $placementId"))
    }
}

/** The mediation adapter's rewarded ad: the ad it loads and the callback told of the load. */
abstract class RewardedAdRenderer : ws3 {
    lateinit var loadCallback: MediationAdLoadCallback<*, *>

    lateinit var rewardedAd: RewardedVideoAd
}

/** The steps of an adapter's load once the SDK is initialized. */
interface AdLoadCallback {
    fun onAdFailed(e: AdError)

    fun loadAd()
}

/** Told when an ad's deeplink was opened, or failed to open. */
interface DeeplinkClickListener {
    fun onDeeplinkClick(clicked: Boolean)
}

class DeeplinkController(@JvmField val advertisement: fa?, @JvmField val executor: Executor)

/** A background job's description (R8's JobInfo). */
class JobInfoBuilder(@JvmField val jobTag: String) {
    @JvmField
    var priority = 0

    @JvmField
    var updateCurrent = false

    fun setPriority(priority: Int): JobInfoBuilder {
        this.priority = priority
        return this
    }

    fun setUpdateCurrent(updateCurrent: Boolean): JobInfoBuilder {
        this.updateCurrent = updateCurrent
        return this
    }
}

/** The progress of an asset download. */
class AdProgress {
    @JvmField
    var status = 0

    @JvmField
    var progressPercent = 0

    @JvmField
    var timestampDownloadStart = 0L

    @JvmField
    var sizeBytes = 0L

    @JvmField
    var startBytes = 0L
}

/** Where the SDK keeps its files. */
class FilePathProvider(context: Context) {
    @JvmField
    val jsDir: File = File(context.filesDir, "ads_js")
}

/** Fetches a file from a URL. */
class FileDownloader(context: Context) {
    fun download(url: String, target: File) {
        target.parentFile?.mkdirs()
        try {
            URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
    }
}

class FilePathProviderFactory(private val context: Context) : () -> FilePathProvider {
    override fun invoke(): FilePathProvider = FilePathProvider(context)
}

class FileDownloaderFactory(private val context: Context) : () -> FileDownloader {
    override fun invoke(): FileDownloader = FileDownloader(context)
}

/** Fetches the ad script once, from the endpoint the SDK config names. */
object JsAssetLoader {
    /** Set from the SDK config; without one there is nothing to fetch. */
    @JvmField
    var mraidEndpoint: String? = null

    fun downloadJs(pathProvider: FilePathProvider, downloader: FileDownloader, executor: Executor) {
        val endpoint = mraidEndpoint ?: return
        val target = File(pathProvider.jsDir, "mraid.js")
        if (target.exists()) return
        executor.execute {
            try {
                downloader.download(endpoint, target)
            } catch (e: Exception) {
                Log.w("JsAssetLoader", "Failed to download $endpoint", e)
            }
        }
    }
}

/** The SDK's executors. */
class SdkExecutors {
    @JvmField
    val ioExecutor: Executor = Executors.newSingleThreadExecutor()

    @JvmField
    val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
}

typealias IoExecutorProvider = SdkExecutors
typealias ExecutorHolder = SdkExecutors

/** Runs a service's work on [executor]. */
class TaskExecutor(@JvmField val executor: Executor, @JvmField val service: Any) {
    companion object {
        @JvmStatic
        fun get(executor: Executor, service: Any): TaskExecutor = TaskExecutor(executor, service)
    }
}

/** Builds one service of a [ServiceContainer]. */
abstract class ServiceCreator<T>(container: ServiceContainer) {
    abstract fun create(): T
}

/**
 * The mediation adapter's app-open ad. It shows what [splashAd] holds on [activity]; no network
 * fills it here, so a load reports that no ad is available.
 */
abstract class MintegralAppOpenAd(
    @JvmField val configuration: MediationAppOpenAdConfiguration,
    @JvmField val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
) : MediationAppOpenAd {
    @JvmField
    var splashAd: SplashAd? = null

    lateinit var activity: Activity

    abstract override fun showAd(context: Context)

    /** A loaded splash ad and the handler that shows it. */
    class SplashAd(@JvmField val splashHandler: Any?)
}
