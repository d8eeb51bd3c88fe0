/*
 * Shows a dialog with an entry animation that, for non-premium users with a network connection,
 * places a shimmer placeholder in bannerFrame and then swaps it for a native ad once one loads.
 * onViewReady starts the load and hands a listener to AdsModule, whose onNativeAdLoaded callback
 * stores the ad, fills a custom ad layout through populateNative and replaces the placeholder. The
 * nativeAd field is shared between these steps and stops a second request once an ad is held.
 * initView keeps the next button disabled for five seconds, then lets it notify onDismissCallback
 * and close the sheet.
 */
package com.talsania.aiassistant.ui.bottomsheets

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.talsania.aiassistant.base.fragment.BaseDialogFragment
import com.anywhere.ai.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdsError
import unnamed.AdsModule
import unnamed.AppViewModel
import unnamed.BottomSheetAdsLanguageBinding
import unnamed.clickWithDebounce
import unnamed.NativeAdLoadListener
import unnamed.isNetworkAvailable

class BottomSheetLanguageAds : BaseDialogFragment<AppViewModel, BottomSheetAdsLanguageBinding>(
    AppViewModel::class,
) {

    /**
     * Runs just before the next button dismisses the sheet; when null, the sheet closes without
     * notifying anyone.
     */
    var onDismissCallback: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun requireBinding(sheet: BottomSheetLanguageAds): BottomSheetAdsLanguageBinding = sheet.binding
    }

    /**
     * Holds the ad that was loaded last; while it is non-null, onViewReady returns before making a
     * new request.
     */
    var nativeAd : NativeAd? = null

    override fun inflateBinding(inflater: LayoutInflater): BottomSheetAdsLanguageBinding {
        return BottomSheetAdsLanguageBinding.inflate(inflater)
    }

    override fun onViewReady() {
        // Each early return below leaves bannerFrame empty, with no placeholder, so premium or
        // offline users see no ad space being filled.
        if (!isAdded) return

        if (getDiComponent().getAppPrefs().isPremium()) return
        val context = requireActivity()
        if (!isNetworkAvailable(context)) return
        val interId = getString(R.string.native_language)
        val tempView: View =
            LayoutInflater.from(activity).inflate(R.layout.layout_shimmer_load_ads_native_large, null)
        // The placeholder is inflated without a parent, so its XML root layout params are dropped;
        // these explicit MATCH_PARENT params make it fill bannerFrame.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        tempView.layoutParams = params
        binding.bannerFrame.addView(tempView)
        // Any exception thrown inside the load coroutine is only printed, not rethrown.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        val hostActivity = requireActivity()
        try {
            // An empty ad id or an ad already held returns here, after the shimmer was added, so
            // the placeholder stays shown.
            if (interId.isEmpty() || nativeAd != null) return
            loadCount += 1
            // The request runs in a new IO-dispatched scope that is not tied to the fragment's
            // lifecycle.
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                AdsModule.loadNativeAd(
                    context = hostActivity,
                    listener = object : NativeAdLoadListener {
                        override fun onNativeAdLoaded(nativeAdLoaded: NativeAd) {
                            try {
                                if(binding == null){
                                    return
                                }
                                // The ad is stored before it is populated, so a later onViewReady
                                // skips loading even if populating fails.
                                nativeAd = nativeAdLoaded
                                val adView: NativeAdView =
                                    layoutInflater.inflate(R.layout.layout_native_custom_ads_large, null) as NativeAdView
                                populateNative(nativeAdLoaded, adView)
                                // Clearing the frame first removes the shimmer, so the ad replaces
                                // it instead of stacking on top of it.
                                binding.bannerFrame.removeAllViews()
                                binding.bannerFrame.addView(adView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onAdShowed(adsName: String?) {
                            super.onAdShowed(adsName)
                            // Sets numberLoader to -1 once the ad has been shown.
                            numberLoader = -1
                        }

                        override fun onAdsLoadFail(adsError: AdsError) {
                            super.onAdsLoadFail(adsError)
                        }
                    },
                    tags = interId
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var numberLoader = 0
    var loadCount = 1

    /**
     * Links the layout's views to the ad's asset roles, fills the text assets, hides the optional
     * ones the ad lacks and registers the ad on the view last.
     */
    private fun populateNative(
        nativeAd: NativeAd,
        adView: NativeAdView,
    ) {
        try {
            // Set the ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.cta_native)
            adView.priceView = adView.findViewById(R.id.ad_price)

            // The headline is guaranteed to be in every NativeAd.
            (adView.headlineView as? TextView)?.text = nativeAd.headline

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.callToAction == null) {
                // If the layout has no view with this id, the !! throws; the catch below only
                // prints it, so setNativeAd is never reached.
                adView.callToActionView!!.visibility = View.GONE
            } else {
                adView.callToActionView!!.visibility = View.VISIBLE
                (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
            }
            if (nativeAd.body == null) {
                adView.bodyView!!.visibility = View.GONE
            } else {
                adView.bodyView!!.visibility = View.VISIBLE
                (adView.bodyView as? TextView)?.text = nativeAd.body
            }


            if (nativeAd.price == null) {
                adView.priceView!!.visibility = View.GONE
            } else {
                adView.priceView!!.visibility = View.VISIBLE
                (adView.priceView as? TextView)?.text = nativeAd.price
            }

            // Registering the ad after every asset view has been assigned lets the SDK attach
            // clicks and impressions to the full view.
            adView.setNativeAd(nativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        val viewBinding = binding
        // The delayed post captures this binding, so it re-enables the button of the same view
        // later.
        viewBinding.btnNext2.isEnabled = false
        // The next button becomes usable only after 5 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            viewBinding.btnNext2.isEnabled = true
        },5000)
        viewBinding.btnNext2.clickWithDebounce {
            // The callback runs before dismissal, while the sheet is still attached.
            onDismissCallback?.invoke()
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Applies the dialog's enter and exit animation style to its window.
            window?.attributes?.windowAnimations = R.style.DialogChooseAsissistantAnimation
        }
    }
}
