/*
 * Routes Google Mobile Ads callbacks to a consumer chosen by the type fixed at construction. Type
 * 0 reports load failures to an AdListenerHolder's callback. Type 1 drives the language bottom
 * sheet's native ad: failure counting, view binding and impression tracking. Type 2 relays events
 * and a mapped native ad to a MediationNativeListener. The untyped adapter and listener fields are
 * cast in each callback according to type, so the pair passed in must match it, while zza, zzb and
 * zzc cast to the mediation listener whatever the type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.talsania.aiassistant.ui.bottomsheets.BottomSheetLanguageAds
import com.anywhere.ai.R
import com.appsflyer.AppsFlyerLib
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.zzf
import com.google.android.gms.ads.formats.zzg
import com.google.android.gms.ads.formats.zzi
import com.google.android.gms.ads.mediation.MediationNativeListener
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbfy

/**
 * Ad listener shared by several callers; [type] selects the behaviour of each callback.
 * Type 2 forwards the events to a [MediationNativeListener].
 */
class AdListenerForwarder : AdListener, zzi, zzg, zzf {
    /**
     * Fixed per instance; 0, 1 and 2 have their own branches, and any other value takes each
     * method's fallback branch.
     */
    @JvmField
    val type: Int
    /**
     * Holds an AdListenerHolder for type 0, a BottomSheetLanguageAds for type 1 and an
     * AbstractAdViewAdapter for type 2; listener holds a String for type 1, which is handed to the
     * paid event listener, and a MediationNativeListener for type 2.
     */
    @JvmField
    val adapter: Any?
    @JvmField
    val listener: Any?

    /**
     * Forwards ad events of the adapter to the mediation native listener.
     */
    constructor(adapter: AbstractAdViewAdapter?, listener: MediationNativeListener?) : super() {
        type = 2
        this.adapter = adapter
        this.listener = listener
    }

    constructor(adapter: Any?, listener: String?, type: Int) : super() {
        this.type = type
        this.adapter = adapter
        this.listener = listener
    }

    private fun clear() {}

    override
    fun onAdClicked() {
        // Only type 2 forwards the click; type 1 and every other value call the base method.
        when (type) {
            1 -> super.onAdClicked()
            2 -> (listener as MediationNativeListener).onAdClicked(adapter as AbstractAdViewAdapter?)
            else -> {
                super.onAdClicked()
                return
            }
        }
    }

    override
    fun onAdClosed() {
        // Only type 2 relays the close to the mediation listener.
        when (type) {
            2 -> (listener as MediationNativeListener).onAdClosed(adapter as AbstractAdViewAdapter?)
            else -> super.onAdClosed()
        }
    }

    override
    fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Every type other than 0 and 1, including 2, passes the error and the adapter to the
        // mediation listener.
        when (type) {
            0 -> {
                val adType = AdType.ADMOB_NATIVE
                // Type 0 treats the adapter as an AdListenerHolder and sends an "error" event
                // through its callback.
                val holder = adapter as AdListenerHolder
                (holder.callback as AdEventCallback).sendEvent("error")
                val statusTag = PreferenceHelper.appendTag(StringBuilder(), holder.tag as String, " native_status")
                val statusMessage = "Priority " + holder.priority + " Native Ad Failed and FB Native Request Sent"
                val failMessage = "AdFailedToLoad with code " + loadAdError.code + " " + adType
            }

            1 -> {
                val bottomSheetLanguageAds: BottomSheetLanguageAds = adapter as BottomSheetLanguageAds
                // loadCount is not changed here, so it alone picks the branch: with loadCount 10
                // the sheet resets numberLoader, drops its ad, enables the action button and hides
                // the shimmer; with loadCount 7 numberLoader goes up by one and onViewReady is
                // called again.
                if (bottomSheetLanguageAds.loadCount % 5 == 0) {
                    bottomSheetLanguageAds.numberLoader = 0
                    bottomSheetLanguageAds.nativeAd = null
                    BottomSheetLanguageAds.requireBinding(bottomSheetLanguageAds).actionButton.isEnabled = true
                    ViewClickUtils.hide(BottomSheetLanguageAds.requireBinding(bottomSheetLanguageAds).frameShimmer)
                } else {
                    bottomSheetLanguageAds.numberLoader++
                    bottomSheetLanguageAds.onViewReady()
                }
                super.onAdFailedToLoad(loadAdError)
            }

            else -> {
                (listener as MediationNativeListener).onAdFailedToLoad(adapter as AbstractAdViewAdapter?, loadAdError)
                return
            }
        }
    }

    override
    fun onAdImpression() {
        when (type) {
            1 -> {
                super.onAdImpression()
                val bottomSheetLanguageAds: BottomSheetLanguageAds = adapter as BottomSheetLanguageAds
                val nativeAd = bottomSheetLanguageAds.nativeAd
                // The paid event listener is attached to the ad read into the local value before
                // the sheet's field is cleared below, so clearing the field leaves the listener on
                // the ad.
                if (nativeAd != null) {
                    nativeAd.setOnPaidEventListener(
                        AdmobNativePaidEventListener(
                            nativeAd,
                            listener as String,
                            bottomSheetLanguageAds.requireActivity(), 1
                        )
                    )
                }
                bottomSheetLanguageAds.nativeAd = null
                bottomSheetLanguageAds.binding!!.actionButton.isEnabled = true
                // Each type 1 impression logs one af_native_displayed event to AppsFlyer with no
                // extra values.
                AppsFlyerLib.getInstance().logEvent(bottomSheetLanguageAds.requireActivity(), "af_native_displayed", null)
            }

            2 -> {
                (listener as MediationNativeListener).onAdImpression(adapter as AbstractAdViewAdapter?)
                return
            }

            else -> {
                super.onAdImpression()
                return
            }
        }
    }

    override
    fun onAdLoaded() {
        when (type) {
            1 -> {
                super.onAdLoaded()

                val bottomSheetLanguageAds: BottomSheetLanguageAds = adapter as BottomSheetLanguageAds
                // A successful load resets the counter that onAdFailedToLoad raises, then swaps
                // the shimmer for the native ad view.
                bottomSheetLanguageAds.numberLoader = 0
                ViewClickUtils.hide(BottomSheetLanguageAds.requireBinding(bottomSheetLanguageAds).frameShimmer)
                ViewClickUtils.show(BottomSheetLanguageAds.requireBinding(bottomSheetLanguageAds).nativeOnboarding)
                val languageAdsActivity = bottomSheetLanguageAds.requireActivity()
                // Any exception while binding, such as a missing media_view failing the !! check,
                // is printed and skipped, so the action button below is enabled whether or not
                // binding finished.
                try {
                    val binding = bottomSheetLanguageAds.binding!!
                    // This local listener holds the sheet's NativeAd; nothing is bound when it is
                    // null.
                    val listener: NativeAd? = bottomSheetLanguageAds.nativeAd
                    if (listener != null) {
                        val inflater = LayoutInflater.from(languageAdsActivity)
                        val adView: NativeAdView = binding.nativeOnboarding
                        val mediaView: MediaView = adView.findViewById<MediaView>(R.id.media_view)!!
                        adView.mediaView = mediaView
                        adView.headlineView = adView.findViewById(R.id.ad_headline)
                        adView.bodyView = adView.findViewById(R.id.ad_body)
                        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                        adView.iconView = adView.findViewById(R.id.ad_app_icon)

                        adView.headlineView?.let {
                            (it as TextView).text = listener.headline
                            it.isSelected = true
                        }
                        val bodyView = adView.bodyView
                        if (bodyView != null) {
                            // A missing body or call to action makes its view INVISIBLE, which
                            // keeps its layout space, rather than removing it.
                            if (listener.body == null) {
                                bodyView.visibility = View.INVISIBLE
                            } else {
                                bodyView.visibility = View.VISIBLE
                                (bodyView as TextView).text = listener.body
                            }
                        }
                        val callToActionView = adView.callToActionView
                        callToActionView?.let {
                            if (listener.callToAction == null) {
                                it.visibility = View.INVISIBLE
                            } else {
                                it.visibility = View.VISIBLE
                                (callToActionView as Button).text = listener.callToAction
                            }
                        }

                        val iconView = adView.iconView
                        // The icon is shown only when both the view and the ad's icon exist;
                        // otherwise the view keeps the visibility the layout gave it.
                        if (iconView != null && listener.icon != null) {
                            (iconView as ImageView).setImageDrawable(listener.icon?.drawable)
                            iconView.visibility = View.VISIBLE
                        }

                        // advertiserView is not assigned in this method, so it is filled only if
                        // it was registered on the view beforehand.
                        val advertiserView = adView.advertiserView
                        if (advertiserView != null && listener.advertiser != null) {
                            (advertiserView as TextView).text = listener.advertiser
                        }
                        // The call-to-action view and the whole ad view each get their own
                        // PopupClickListener.
                        adView.callToActionView?.setOnClickListener(PopupClickListener())
                        adView.setOnClickListener(PopupClickListener())
                        // The ad is attached last, after every asset view has been assigned and
                        // filled.
                        adView.setNativeAd(listener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                BottomSheetLanguageAds.requireBinding(bottomSheetLanguageAds).actionButton.isEnabled = true
            }

            // Type 2 reports loads through zza with a mapped ad instead, so this callback does
            // nothing.
            2 -> {
                return
            }

            else -> {
                super.onAdLoaded()
                return
            }
        }
    }

    override
    fun onAdOpened() {
        when (type) {
            2 -> (listener as MediationNativeListener).onAdOpened(adapter as AbstractAdViewAdapter?)
            else -> super.onAdOpened()
        }
    }

    override
    fun zza(nativeAd: UnifiedNativeAd) {
        // Copies each asset of the loaded ad into a new mapper, turns on overridden impression
        // recording and click handling, then hands the mapper and the adapter to the mediation
        // listener.
        val mapper: UnifiedNativeAdMapper = UnifiedNativeAdMapperImpl()
        mapper.setHeadline(nativeAd.zzh())
        mapper.setImages(nativeAd.zzk())
        mapper.setBody(nativeAd.zzf())
        mapper.setIcon(nativeAd.zzb())
        mapper.setCallToAction(nativeAd.zzg())
        mapper.setAdvertiser(nativeAd.zze())
        mapper.setStarRating(nativeAd.zzc())
        mapper.setStore(nativeAd.zzj())
        mapper.setPrice(nativeAd.zzi())
        mapper.zzd(nativeAd.zzd())
        mapper.setOverrideImpressionRecording(true)
        mapper.setOverrideClickHandling(true)
        mapper.zze(nativeAd.zza())

        (listener as MediationNativeListener).onAdLoaded(adapter as AbstractAdViewAdapter?, mapper)
    }

    /**
     * Passes the ad and name, with the adapter, straight to the listener's zze.
     */
    override fun zzb(ad: zzbfy, name: String) {
        (listener as MediationNativeListener).zze(adapter as AbstractAdViewAdapter?, ad, name)
    }

    /**
     * Passes the ad, with the adapter, straight to the listener's zzd.
     */
    override fun zzc(ad: zzbfy) {
        (listener as MediationNativeListener).zzd(adapter as AbstractAdViewAdapter?, ad)
    }
}
