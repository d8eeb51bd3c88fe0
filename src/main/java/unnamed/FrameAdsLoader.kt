/*
 * Fills a FrameLayout slot with a banner, native or collapsible ad. Screens call the loadAd
 * family, which turns the placement name into a slot kind and the result argument into a
 * BannerCallback, then loadAdsToFrame or loadAdsToPosition shows a sized shimmer placeholder and
 * hands off to the banner or native loader taken from the lazily built AdsConfig. Native loads
 * choose an ad unit id from the argument or from string resources, alternating two ids through the
 * shared NativeAdCounter, and run on an IO coroutine. When the network or premium check fails, the
 * slot is hidden and onAdFailed is reported. A native ad waiting in PreloadedAds is used once and
 * then cleared.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anywhere.ai.R
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Converts a dp count to pixels through ViewClickUtils; for example, 60.dpToPx() gives the banner
 * shimmer's height in pixels.
 */
private fun Int.dpToPx(): Int = ViewClickUtils.dpToPx(toFloat())

class FrameAdsLoader {

    // Holds the lazily created config that supplies the banner and native loaders; it is built on
    // first access and reused afterwards.
    val adsConfigLazy = LazyUtils.create(SwitchFactory(2))

    // The cast throws ClassCastException if the lazy value is not an AdsConfig; every loader
    // lookup in this class goes through here.
    fun getAdsConfig() = adsConfigLazy.value as AdsConfig

    // The call forms of the screens, each onto loadAdsToFrame. The slot's kind ("banner", "native",
    // "collapsible") is the first word of the placement name; the callback is a BannerCallback or a
    // function told the outcome (loaded, then the error).
    fun loadAd(
        unitId: String,
        activity: Activity,
        frameLayout: FrameLayout,
        bannerType: AdSizeType,
        formatType: AdFormatType,
        enableNativeVideo: Boolean = true,
        idNativeAds: String = "",
        onResult: Any? = null,
    ) = loadAdsToFrame(unitId.substringBefore('_'), activity, frameLayout, bannerType, formatType, enableNativeVideo, idNativeAds, bannerCallbackOf(onResult))

    // Like every overload here, this goes through loadAd, which keeps only the text before the
    // first '_' of unitId: "native_home" becomes "native", and a name with no '_' is used whole.
    fun loadBanner(
        unitId: String,
        activity: Activity,
        frameLayout: FrameLayout,
        adSizeTypes: AdSizeType = AdSizeType.ADAPTIVE_BANNER,
        bannerType: AdFormatType = AdFormatType.BANNER,
        adViewFactory: Any? = null,
    ) = loadAd(unitId, activity, frameLayout, adSizeTypes, bannerType, onResult = adViewFactory)

    // Takes format before size, the reverse of loadAd's order; the outcome reaches the caller
    // through onResult.
    fun loadBanner(unitId: String, activity: Activity, frameLayout: FrameLayout, formatType: AdFormatType, sizeType: AdSizeType, onResult: Any?) =
        loadAd(unitId, activity, frameLayout, sizeType, formatType, onResult = onResult)

    // Always uses the adaptive banner size, so only formatType varies.
    fun loadBanner(unitId: String, activity: Activity, frameLayout: FrameLayout, formatType: AdFormatType, onResult: Any?) =
        loadAd(unitId, activity, frameLayout, AdSizeType.ADAPTIVE_BANNER, formatType, onResult = onResult)

    // isShowMedia becomes loadAd's enableNativeVideo; idNativeAds is left empty, so the native id
    // comes from resources.
    fun loadNative(
        unitId: String,
        activity: Activity,
        frameLayout: FrameLayout,
        adSizeTypes: AdSizeType,
        bannerType: AdFormatType,
        isShowMedia: Boolean = true,
        screenName: String = "",
        adViewFactory: Any? = null,
    ) = loadAd(unitId, activity, frameLayout, adSizeTypes, bannerType, isShowMedia, onResult = adViewFactory)

    // Derives the format from the size: ADAPTIVE_BANNER maps to BANNER, and any other size maps to
    // the AdFormatType of the same name. valueOf throws IllegalArgumentException if no format has
    // that name.
    fun load(unitId: String, activity: Activity, frameLayout: FrameLayout, sizeType: AdSizeType, onResult: Any?) =
        loadAd(unitId, activity, frameLayout, sizeType, if (sizeType == AdSizeType.ADAPTIVE_BANNER) AdFormatType.BANNER else AdFormatType.valueOf(sizeType.name), onResult = onResult)

    // Forwards exactly as the five-argument loadBanner does: adaptive size with the caller's
    // format.
    fun showAsBanner(unitId: String, activity: Activity, frameLayout: FrameLayout, formatType: AdFormatType, onResult: Any?) =
        loadAd(unitId, activity, frameLayout, AdSizeType.ADAPTIVE_BANNER, formatType, onResult = onResult)

    // A BannerCallback passes through unchanged. Anything else is wrapped so that onAdLoaded and
    // onNativeAdError become calls on the function. Other BannerCallback methods, such as
    // onAdFailed, are not overridden here and keep the interface's own behaviour.
    @Suppress("UNCHECKED_CAST")
    private fun bannerCallbackOf(onResult: Any?): BannerCallback = onResult as? BannerCallback ?: object : BannerCallback {
        override fun onAdLoaded() = report(true, "")

        override fun onNativeAdError(adError: String) = report(false, adError)

        fun report(loaded: Boolean, error: String) {
            // Chooses by arity. A no-argument function is only told that something happened. A
            // one-argument function gets loaded (true or false). A two-argument function gets
            // loaded plus the error text, which is "" on success. Null or any other value is
            // ignored, so the outcome is dropped.
            when (onResult) {
                is Function0<*> -> onResult()
                is Function1<*, *> -> (onResult as (Any?) -> Any?)(loaded)
                is Function2<*, *, *> -> (onResult as (Any?, Any?) -> Any?)(loaded, error)
            }
        }
    }

    companion object {
        /**
         * Static form for callers without an instance; a format that is not an AdFormatType,
         * including null, falls back to BANNER.
         */
        fun loadBanner(loader: FrameAdsLoader, unitId: String, activity: Activity, frameLayout: FrameLayout, format: Any?, callback: Any?) =
            loader.loadAd(unitId, activity, frameLayout, AdSizeType.ADAPTIVE_BANNER, format as? AdFormatType ?: AdFormatType.BANNER, onResult = callback)
    }

    // Kinds other than banner, native and collapsible only hide the slot and never call the
    // callback.
    fun loadAdsToFrame(
        typeOfAds: String,
        activity: Activity,
        adsPlaceHolder: FrameLayout,
        bannerType: AdSizeType = AdSizeType.ADAPTIVE_BANNER,
        nativeType: AdFormatType,
        enableNativeVideo: Boolean = true,
        idNativeAds: String = "",
        bannerCallBack: BannerCallback
    ) {
        // Clears the slot first so that repeated calls on the same slot do not stack shimmers or
        // old ads.
        adsPlaceHolder.removeAllViews()
        UiHelper.show(adsPlaceHolder)
        Log.d("FrameAds", "loadAdsToFrame: $typeOfAds")
        when (typeOfAds) {
            "banner" -> {
                // Logs the banner request to AppsFlyer before anything loads, so it is counted
                // even when the load later fails.
                AppsFlyerLib.getInstance().logEvent(activity, "af_banner_logicgame", null)
                val inflater = LayoutInflater.from(activity)
                // Shimmer placeholder shown while loading; a width of -1 is MATCH_PARENT, and the
                // height is 60dp.
                val adsView = inflater.inflate(R.layout.layout_shimmer_load_ads_native_banner, null)
                val layoutParams =
                    FrameLayout.LayoutParams(-1, 60.dpToPx())
                adsView.layoutParams = layoutParams
                adsPlaceHolder.addView(adsView)
                // The banner loader receives the same frame that now holds the shimmer.
                showBanner(activity, adsPlaceHolder, bannerCallBack)
            }

            "native" -> {
                AppsFlyerLib.getInstance().logEvent(activity, "af_native_logicgame", null)
                val inflater = LayoutInflater.from(activity)
                // Shimmer height follows the native format: BANNER 60dp, SMALL 70dp, LARGE 100dp,
                // and MEDIUM, NATIVE and FIX 150dp using the fix layout.
                val adsView = when (nativeType) {
                    AdFormatType.BANNER -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_banner, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 60.dpToPx())
                            }
                    }


                    AdFormatType.SMALL -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_small, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 70.dpToPx())
                            }
                    }

                    AdFormatType.LARGE -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_large, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 100.dpToPx())
                            }
                    }

                    AdFormatType.MEDIUM -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_fix, null)
                            .apply { layoutParams = FrameLayout.LayoutParams(-1, 150.dpToPx()) }
                    }

                    AdFormatType.NATIVE, AdFormatType.FIX -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_fix, null)
                            .apply { layoutParams = FrameLayout.LayoutParams(-1, 150.dpToPx()) }
                    }

                }
                adsPlaceHolder.addView(adsView)
                // Shared native loader from the config; its nativeAd field keeps a loaded ad
                // between calls and decides below whether a new load is needed.
                val adscontroller = getAdsConfig().nativeLoader.value
                Log.d("AdmobNativeAds", "adMobNativeAd: " + adscontroller.nativeAd)
                // Fixed to "admob", so the admob branch below is the one taken.
                val networkRemote = "admob"
                Log.d("AdmobNativeAds", "networkRemote: $networkRemote")
                // An explicit idNativeAds wins. Otherwise BANNER and SMALL use the no-video id,
                // and larger formats alternate. The counter is bumped before the test: 0 becomes 1
                // and picks native_id, then 1 becomes 2 and picks native_id_2. loadAdsToPosition
                // bumps the same counter, so both methods share one alternation.
                val nativeId = if (idNativeAds.isEmpty()) {
                    if (nativeType != AdFormatType.BANNER && nativeType != AdFormatType.SMALL) {
                        // Alternate between the two native ids on each request
                        NativeAdCounter.count++
                        val firstId = activity.getString(R.string.native_id)
                        val secondId = activity.getString(R.string.native_id_2)
                        if (NativeAdCounter.count % 2 == 1) firstId else secondId
                    } else {
                        activity.getString(R.string.native_no_video_id)
                    }
                } else {
                    idNativeAds
                }
                Log.d("AdmobNativeAds", "admobNativeIds: nativeType: $nativeType AdmobNativeAds: $nativeId")
                // For premium users or when offline, nothing is loaded; the end of this branch
                // hides the slot and reports onAdFailed("faill").
                if (UiHelper.isNetworkAvailable(activity) &&
                    !adscontroller.configLazy.value.getPrefs().isPremium()
                ) {
                    UiHelper.show(adsPlaceHolder)
                    if (networkRemote == "admob") {
                        // Initialisation happens before any load request is made.
                        AdsInitializer.initialize(activity)
                        // Only MEDIUM triggers a preload here; the other formats do nothing extra.
                        when (nativeType) {
                            AdFormatType.BANNER, AdFormatType.SMALL, AdFormatType.LARGE -> Unit
                            AdFormatType.MEDIUM -> AdmobNativeLoader.preloadMediumNative(activity)
                            AdFormatType.NATIVE, AdFormatType.FIX -> Unit
                        }
                        // Becomes part of the coroutine context for the load below, created with
                        // 0, where loadAdsToPosition passes 1.
                        val exceptionHandler = NativeAdExceptionHandler(bannerCallBack, 0)
                        // This catch only covers synchronous failures. launch returns at once, so
                        // errors inside the coroutine go through exceptionHandler in its context
                        // instead.
                        try {
                            // Rechecked together with a non-empty id; an empty resource string
                            // fails here and reports "load fail".
                            if (UiHelper.isNetworkAvailable(activity) &&
                                !adscontroller.configLazy.value.getPrefs().isPremium() &&
                                nativeId.isNotEmpty()
                            ) {
                                UiHelper.show(adsPlaceHolder)
                                // A preloaded ad takes priority. It moves into the controller and
                                // PreloadedAds is cleared, so each preloaded ad is shown at most
                                // once.
                                val preloadedAd = PreloadedAds.nativeAd
                                if (preloadedAd != null) {
                                    adscontroller.nativeAd = preloadedAd
                                    PreloadedAds.nativeAd = null
                                    Log.d("AdmobNativeAds", "admob native onAdLoaded")
                                    adscontroller.showNativeAd(activity, adsPlaceHolder, nativeType, enableNativeVideo)
                                    return
                                }
                                // With no cached ad, the load runs on an IO coroutine, and the
                                // loader receives the callback, slot, format and video flag.
                                if (adscontroller.nativeAd == null) {
                                    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                        adscontroller.loadNativeAd(
                                            activity, nativeId, activity, bannerCallBack,
                                            adsPlaceHolder, nativeType, enableNativeVideo
                                        )
                                    }
                                    return
                                }
                                // An ad kept from an earlier load is shown again rather than
                                // requesting a new one.
                                Log.e("AdmobNativeAds", "Native is already loaded")
                                adscontroller.showNativeAd(activity, adsPlaceHolder, nativeType, enableNativeVideo)
                                return
                            }
                            // Reached when the recheck fails: the shimmer is hidden and the caller
                            // is told.
                            UiHelper.makeInvisible(adsPlaceHolder)
                            bannerCallBack.onAdFailed("load fail")
                            return
                        } catch (e: Exception) {
                            // Hides the slot, then reports the exception message, which is the
                            // text "null" if the exception has none.
                            UiHelper.makeInvisible(adsPlaceHolder)
                            Log.e("AdmobNativeAds", e.message.toString())
                            bannerCallBack.onAdFailed(e.message.toString())
                            return
                        }
                    }
                    return
                }
                UiHelper.makeInvisible(adsPlaceHolder)
                bannerCallBack.onAdFailed("faill")
            }

            "collapsible" -> {
                // No shimmer and no AppsFlyer event on this path; the collapsible banner loads
                // straight into the cleared frame.
                showCollapsibleBanner(activity, adsPlaceHolder, bannerCallBack)
            }


            else -> {
                // Unknown kind: the slot is hidden and no callback method is called.
                UiHelper.makeInvisible(adsPlaceHolder)
            }
        }
    }

    // Native path that always requests a fresh ad. It skips the preloaded and cached ad checks,
    // logs no AppsFlyer events, and defaults enableNativeVideo to false. Banner and collapsible
    // kinds behave as in loadAdsToFrame.
    fun loadAdsToPosition(
        typeOfAds: String,
        activity: FragmentActivity,
        adsPlaceHolder: FrameLayout,
        bannerType: AdSizeType = AdSizeType.ADAPTIVE_BANNER,
        nativeType: AdFormatType,
        enableNativeVideo: Boolean = false,
        idNativeAds: String = "",
        bannerCallBack: BannerCallback
    ) {
        UiHelper.show(adsPlaceHolder)
        Log.d("FrameAds", "loadAdsToPosition: $typeOfAds")
        when (typeOfAds) {
            "banner" -> {
                // Same 60dp banner shimmer as loadAdsToFrame, placed before the banner loader
                // takes the frame.
                val inflater = LayoutInflater.from(activity)
                val adsView = inflater.inflate(R.layout.layout_shimmer_load_ads_native_banner, null)
                val layoutParams =
                    FrameLayout.LayoutParams(-1, 60.dpToPx())
                adsView.layoutParams = layoutParams
                adsPlaceHolder.addView(adsView)
                showBanner(activity, adsPlaceHolder, bannerCallBack)

            }

            "native" -> {
                val inflater = LayoutInflater.from(activity)
                // Same shimmer sizes per format as in loadAdsToFrame.
                val adsView = when (nativeType) {
                    AdFormatType.BANNER -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_banner, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 60.dpToPx())
                            }
                    }


                    AdFormatType.SMALL -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_small, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 70.dpToPx())
                            }
                    }

                    AdFormatType.LARGE -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_large, null)
                            .apply {
                                layoutParams = FrameLayout.LayoutParams(-1, 100.dpToPx())
                            }
                    }

                    AdFormatType.MEDIUM -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_fix, null)
                            .apply { layoutParams = FrameLayout.LayoutParams(-1, 150.dpToPx()) }
                    }

                    AdFormatType.NATIVE, AdFormatType.FIX -> {
                        inflater.inflate(R.layout.layout_shimmer_load_ads_native_fix, null)
                            .apply { layoutParams = FrameLayout.LayoutParams(-1, 150.dpToPx()) }
                    }

                }
                adsPlaceHolder.addView(adsView)
                val adsController = getAdsConfig().nativeLoader.value
                // Initialisation happens before the network and premium check, unlike in
                // loadAdsToFrame.
                AdsInitializer.initialize(activity)
                val exceptionHandler = NativeAdExceptionHandler(bannerCallBack, 1)
                try {
                    if (UiHelper.isNetworkAvailable(activity) &&
                        !adsController.configLazy.value.getPrefs().isPremium()
                    ) {
                        UiHelper.show(adsPlaceHolder)
                        // Same id choice and shared counter as loadAdsToFrame: an odd count after
                        // the increment picks native_id.
                        val nativeId = if (idNativeAds.isEmpty()) {
                            if (nativeType != AdFormatType.BANNER && nativeType != AdFormatType.SMALL) {
                                // Alternate between the two native ids on each request
                                NativeAdCounter.count++
                                val firstId = activity.getString(R.string.native_id)
                                val secondId = activity.getString(R.string.native_id_2)
                                if (NativeAdCounter.count % 2 != 1) secondId else firstId
                            } else {
                                activity.getString(R.string.native_no_video_id)
                            }
                        } else {
                            idNativeAds
                        }
                        // An empty holder whose element starts as null is handed to the loader,
                        // which can store the ad it loads there.
                        val loadedAd = Ref.ObjectRef<NativeAd>()
                        // Fire-and-forget IO load; failures inside it go to exceptionHandler, not
                        // to the catch below.
                        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                            adsController.loadNativeAdToPosition(
                                activity, nativeId, loadedAd, activity, bannerCallBack,
                                adsPlaceHolder, nativeType, enableNativeVideo
                            )
                        }
                    } else {
                        // When offline or premium, the slot is hidden and "load fail" is reported.
                        UiHelper.makeInvisible(adsPlaceHolder)
                        bannerCallBack.onAdFailed("load fail")
                    }
                } catch (e: Exception) {
                    UiHelper.makeInvisible(adsPlaceHolder)
                    Log.e("AdmobNativeAds", e.message.toString())
                    bannerCallBack.onAdFailed(e.message.toString())
                }
            }


            "collapsible" -> {
                showCollapsibleBanner(activity, adsPlaceHolder, bannerCallBack)
            }


            else -> {
                UiHelper.makeInvisible(adsPlaceHolder)
            }
        }
    }


    // Loads a standard banner with admob_banner_id. Premium and network state are read now and
    // passed in, so the banner loader makes the decision, with gravity NONE.
    fun showBanner(
        context: Activity,
        bannerFrame: FrameLayout,
        callback: BannerCallback
    ) {
            val bannerController = getAdsConfig().bannerLoader.value
            val idBanner = context.getString(R.string.admob_banner_id)
            bannerController.loadBanner(
                context, bannerFrame,
                idBanner, getAdsConfig().getPrefs().isPremium(),
                UiHelper.isNetworkAvailable(context),
                BannerGravity.NONE,
                callback
            )

    }

    // Same as showBanner, but with the collapsible unit id and BOTTOM gravity.
    fun showCollapsibleBanner(
        context: Activity,
        bannerFrame: FrameLayout,
        callback: BannerCallback
    ) {

            val bannerController = getAdsConfig().bannerLoader.value
            val idBanner = context.getString(R.string.admob_banner_collapse_id)
            bannerController.loadBanner(
                context, bannerFrame,
                idBanner, getAdsConfig().getPrefs().isPremium(),
                UiHelper.isNetworkAvailable(context),
                BannerGravity.BOTTOM, callback
            )


    }
}
