package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.anywhere.ai.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The ads non-premium users see (banner, native, interstitial, rewarded, app-open), through the
// Google Mobile Ads API. None loads or shows for a premium user or offline, and a slot that gets no
// ad is hidden, so no screen waits on an ad.

/** The ad loaders FrameAdsLoader uses and the premium flag they check. */
class AdsConfig {
    val nativeLoader: Lazy<AdmobNativeLoader> = lazy { AdmobNativeLoader(this) }
    val bannerLoader: Lazy<AdmobBannerLoader> = lazy { AdmobBannerLoader() }

    fun getPrefs(): AppPreferences = App.instance.appContainer.preferences

    companion object {
        /** Whether an interstitial is shown before a new prompt is saved. */
        @JvmField
        val showInterAddPrompt: Any = AppConfig.showInterstitial

        fun rewardAdConfig(): Boolean = AppConfig.rewardEnabled
    }
}

/** Alternates the two native ad units between requests. */
object NativeAdCounter {
    @JvmField
    var count = 0
}

/** A native ad loaded ahead, used once by the next native slot. */
object PreloadedAds {
    @JvmField
    var nativeAd: NativeAd? = null
}

object AdsInitializer {
    private var initialized = false

    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        MobileAds.initialize(context, null)
    }
}

/** Where a banner sits: collapsible banners collapse towards the bottom. */
enum class BannerGravity { NONE, TOP, BOTTOM }

/** A native ad load that threw: the slot's callback hears it as a failure. */
class NativeAdExceptionHandler(private val callback: BannerCallback, private val kind: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("AdmobNativeAds", exception.message.toString())
        Handler(Looper.getMainLooper()).post { callback.onAdFailed(exception.message.toString()) }
    }
}

/** Loads native ads into ad slots. */
class AdmobNativeLoader(config: AdsConfig) {
    val configLazy: Lazy<AdsConfig> = lazyOf(config)
    var nativeAd: NativeAd? = null

    suspend fun loadNativeAd(
        context: Activity,
        adUnitId: String,
        activity: Activity,
        callback: BannerCallback,
        holder: FrameLayout,
        nativeType: AdFormatType,
        enableVideo: Boolean,
    ) = withContext(Dispatchers.Main) {
        load(context, adUnitId, holder, callback) { ad ->
            nativeAd = ad
            showNativeAd(activity, holder, nativeType, enableVideo)
        }
    }

    suspend fun loadNativeAdToPosition(
        context: Activity,
        adUnitId: String,
        loadedAd: Ref.ObjectRef<NativeAd>,
        activity: Activity,
        callback: BannerCallback,
        holder: FrameLayout,
        nativeType: AdFormatType,
        enableVideo: Boolean,
    ) = withContext(Dispatchers.Main) {
        load(context, adUnitId, holder, callback) { ad ->
            loadedAd.element = ad
            show(activity, holder, ad)
        }
    }

    private fun load(context: Activity, adUnitId: String, holder: FrameLayout, callback: BannerCallback, onLoaded: (NativeAd) -> Unit) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                onLoaded(ad)
                callback.onAdLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    UiHelper.makeInvisible(holder)
                    callback.onAdFailed(loadAdError.message)
                }

                override fun onAdImpression() = callback.onAdImpression()
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Shows the held ad in the slot, in place of its placeholder. */
    fun showNativeAd(activity: Activity, holder: FrameLayout, nativeType: AdFormatType, enableVideo: Boolean) {
        show(activity, holder, nativeAd ?: return)
    }

    private fun show(activity: Activity, holder: FrameLayout, ad: NativeAd) {
        val adView = LayoutInflater.from(activity).inflate(R.layout.admob_native_large, null) as NativeAdView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.mediaView = adView.findViewById<MediaView>(R.id.media_view)
        (adView.headlineView as? TextView)?.text = ad.headline
        (adView.bodyView as? TextView)?.text = ad.body
        (adView.callToActionView as? Button)?.text = ad.callToAction
        (adView.iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
        adView.setNativeAd(ad)
        holder.removeAllViews()
        holder.addView(adView)
        UiHelper.show(holder)
    }

    companion object {
        /** Loads a native ad for the next medium slot. */
        @JvmStatic
        fun preloadMediumNative(activity: Activity) {
            if (PreloadedAds.nativeAd != null) return
            AdLoader.Builder(activity, activity.getString(R.string.native_id))
                .forNativeAd { PreloadedAds.nativeAd = it }
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}

/** Loads banners into ad slots; the banner being loaded and its slot are kept for the listener. */
class AdmobBannerLoader {
    var container: ViewGroup? = null
    var adView: AdView? = null

    fun loadBanner(
        context: Activity,
        frame: FrameLayout,
        adUnitId: String,
        isPremium: Boolean,
        isNetworkAvailable: Boolean,
        gravity: BannerGravity,
        callback: BannerCallback,
    ) {
        if (isPremium || !isNetworkAvailable || adUnitId.isEmpty()) {
            frame.removeAllViews()
            UiHelper.hide(frame)
            callback.onAdFailed(if (isPremium) "premium" else "no network")
            return
        }
        val banner = AdView(context)
        banner.adUnitId = adUnitId
        val metrics = context.resources.displayMetrics
        banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt()))
        container = frame
        adView = banner
        frame.addView(banner)
        banner.adListener = NativeAdListener(AdCallbackHolder(this, object : AdCallbackHolder.Callback {
            override fun onAdLoaded() {
                // The placeholder goes, the banner stays.
                for (i in frame.childCount - 1 downTo 0) if (frame.getChildAt(i) !== banner) frame.removeViewAt(i)
                callback.onAdLoaded()
            }

            override fun onAdImpression() = callback.onAdImpression()

            override fun onAdFailedToLoad(code: Int, message: String) {
                frame.removeAllViews()
                UiHelper.hide(frame)
                callback.onAdFailed(message)
            }
        }), 1)
        banner.loadAd(AdRequest.Builder().build())
    }
}

/** An ad's loader and the callback its listener reports to. */
class AdCallbackHolder(@JvmField val controller: AdmobBannerLoader, @JvmField val callback: Callback) {
    interface Callback {
        fun onAdLoaded() {}

        fun onAdClicked() {}

        fun onAdOpened() {}

        fun onAdClosed() {}

        fun onAdImpression() {}

        fun onAdFailedToLoad(code: Int, message: String) {}
    }
}

typealias BannerAdCallbackHolder = AdCallbackHolder
typealias InterstitialAdCallbackHolder = AdCallbackHolder
typealias RewardAdCallbackHolder = AdCallbackHolder

/** The interstitial InterstitialAdManager loads to show now; without one, the screen goes on. */
class InterstitialLoadCallback(
    private val manager: InterstitialAdManager,
    private val listener: AdLoadingListener,
    private val activity: Activity,
    private val showAd: Boolean,
    private val adUnitId: String,
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        manager.interstitialAd = ad
        listener.onAdLoaded()
        if (!showAd || ViewUtils2.adShowBlocked || ViewUtils2.adShowPaused || ViewUtils2.adShowSuppressed) {
            listener.onAdClosed()
            return
        }
        ad.fullScreenContentCallback = FullScreenCallback(listener, manager, activity, adUnitId, 1)
        ad.show(activity)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.interstitialAd = null
        listener.onAdClosed()
    }
}

/** An interstitial loaded ahead; kept for the next show. */
class InterstitialPreloadCallback(private val manager: InterstitialAdManager, private val activity: Activity) :
    InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        manager.interstitialAd = ad
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.interstitialAd = null
    }
}

/**
 * A full-screen ad's display: an interstitial (kind 1) or a rewarded ad. Either way the ad is used
 * up when it closes or fails to show, and the screen that waits on it goes on.
 */
class FullScreenCallback private constructor(
    private val listener: AdLoadingListener,
    private val interstitialManager: InterstitialAdManager?,
    private val rewardManager: RewardAdsUtils?,
    private val activity: Activity,
    private val adUnitId: String,
) : FullScreenContentCallback() {
    constructor(listener: AdLoadingListener, manager: InterstitialAdManager, activity: Activity, adUnitId: String, kind: Int) :
        this(listener, manager, null, activity, adUnitId)

    constructor(manager: RewardAdsUtils, listener: AdLoadingListener, activity: Activity, adUnitId: String) :
        this(listener, null, manager, activity, adUnitId)

    override fun onAdShowedFullScreenContent() {
        AdShowState.isAdShowing = true
    }

    override fun onAdDismissedFullScreenContent() {
        AdShowState.isAdShowing = false
        if (interstitialManager != null) {
            interstitialManager.interstitialAd = null
            PreloadedNativeAd.timeLastShowInter = System.currentTimeMillis()
            interstitialManager.loadInterstitial(true, activity)
        }
        rewardManager?.rewardedAd = null
        listener.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AdShowState.isAdShowing = false
        interstitialManager?.interstitialAd = null
        rewardManager?.rewardedAd = null
        listener.onAdClosed()
    }

    override fun onAdImpression() = listener.onAdImpression()
}

/** The reward of a watched rewarded ad goes to the listener that asked for the ad. */
class RewardCallback(private val manager: RewardAdsUtils, private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        manager.pendingListener?.onRewardedVideoCompleted()
    }
}

typealias RewardedAdManager = RewardAdsUtils
typealias AdLoadingCallback = AdLoadingListener

/** Whether a full-screen ad is showing, loading or asked for (the flags ViewUtils2 keeps). */
object AdShowState {
    var isAdShowing: Boolean
        get() = ViewUtils2.isShowingAd
        set(value) { ViewUtils2.isShowingAd = value }

    var isAdLoading: Boolean
        get() = ViewUtils2.isLoadingAd
        set(value) { ViewUtils2.isLoadingAd = value }

    var isAdRequested: Boolean
        get() = ViewUtils2.isAdPending
        set(value) { ViewUtils2.isAdPending = value }
}

/** Ad revenue, written to the log. */
object RevenueTracker {
    fun trackRevenue(valueMicros: Long, currencyCode: String, info: AdapterResponseInfo?) {
        Log.d("tracking_rewarded", "revenue: $valueMicros $currencyCode from ${info?.adSourceName}")
    }
}

/** The paid events of the onboarding dialog's native ad. */
class PaidEventAction(private val ad: NativeAd, private val kind: Int) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        RevenueTracker.trackRevenue(value.valueMicros, value.currencyCode, ad.responseInfo?.adapterResponses?.firstOrNull())
    }
}

/** Taps on a native ad's views: the ad itself reports them. */
class AdClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}

/** The premium flag, as the interstitial manager reads it. */
class SettingsProvider(@JvmField val settings: AppPreferences) {
    companion object {
        @JvmStatic
        fun getInstance(): SettingsProvider = SettingsProvider(App.instance.appContainer.preferences)
    }
}

object AdViewUtils {
    fun canLoadAds(activity: Activity): Boolean = UiHelper.isNetworkAvailable(activity)
}

typealias AdsError = AdError

/** A native ad loaded for a screen's own ad view. */
interface NativeAdLoadListener {
    fun onNativeAdLoaded(nativeAdLoaded: NativeAd)

    fun onAdShowed(adsName: String?) {}

    fun onAdsLoadFail(adsError: AdsError) {}
}

object AdsModule {
    suspend fun loadNativeAd(context: Activity, listener: NativeAdLoadListener, tags: String) = withContext(Dispatchers.Main) {
        AdLoader.Builder(context, tags)
            .forNativeAd { ad ->
                listener.onNativeAdLoaded(ad)
                listener.onAdShowed(tags)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = listener.onAdsLoadFail(loadAdError)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}

/** Loads the onboarding dialog's native ad (on the main thread). */
class LoadNativeAdTask(
    private val activity: Activity,
    private val adUnitId: String,
    private val dialog: com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        loadNativeAd(activity, adUnitId, dialog)
    }
}

typealias CoroutineScopeFactory = CoroutineScopes
typealias CoroutineDispatchers = DispatcherHolder

object ExceptionHandlerKey {
    @JvmField
    val instance: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}

/** A coroutine's exception, only printed (kind names the call site). */
class ExceptionHandler(key: CoroutineContext.Key<*>, private val kind: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}

/**
 * The app-open ad: loaded while a screen is up and shown when the user comes back to the app; not
 * for premium users, offline or with the feature off.
 */
class AppOpenAdManager {
    private var appOpenAd: AppOpenAd? = null
    private var isLoading = false

    fun onActivityResumed(enabled: Boolean, activity: Activity) {
        if (!enabled || App.instance.appContainer.preferences.isPremium() || !UiHelper.isNetworkAvailable(activity)) return
        val ad = appOpenAd
        if (ad != null) {
            if (AdShowState.isAdShowing || ViewUtils2.isGoingToSettings) return
            appOpenAd = null
            ad.show(activity)
            return
        }
        if (isLoading) return
        isLoading = true
        AppOpenAd.load(activity, activity.getString(R.string.open_app_id), AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoading = false
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
            }
        })
    }
}

typealias AdsManager = FrameAdsLoader

/** The form of the media dialogs' bindings MediaPlayerStarter starts the video of. */
typealias MediaDialogBase = androidx.viewbinding.ViewBinding
typealias MediaPlayerDialog = DialogAskPermissionOverlayBinding

val DialogAskPermissionOverlayBinding.mediaHolder get() = videoView

/** Ad placements of the account screens. */
object AdUnitConfig {
    const val authBannerId = "banner_auth"
}

/** The sign-in screen's banner outcome (kind names the call site): the slot handles itself. */
class BannerAdCallback(private val kind: Int) : BannerCallback
