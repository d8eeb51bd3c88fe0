/*
 * Bridges Google Mobile Ads AdListener callbacks either to the onboarding dialog's native ad or to
 * banner, interstitial and rewarded ad callback holders. The kind passed to the constructor fixes
 * how target is cast in every method: kind 0 fills the dialog's NativeAdView with the loaded ad's
 * assets, toggles the shimmer placeholder, logs AppsFlyer and analytics events and enables the
 * dialog's two action buttons. The holder kinds forward each event to the holder's callback, and
 * on load failure they also remove the controller's AdView from its container before reporting the
 * error code and message.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talsania.aiassistant.ui.dialogs.DialogAdsOnBoarding
import com.anywhere.ai.R
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * target must match kind: DialogAdsOnBoarding for 0, BannerAdCallbackHolder for 1,
 * InterstitialAdCallbackHolder for 2, RewardAdCallbackHolder otherwise; a mismatch throws
 * ClassCastException in the first callback that casts it.
 */
class NativeAdListener(val target: Any, val kind: Int) : AdListener() {



    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val dialog: DialogAdsOnBoarding = target as DialogAdsOnBoarding
                // The shimmer placeholder is swapped for the native ad view before the assets are
                // bound.
                DialogAdsOnBoarding.getBinding(dialog).frameShimmer.hide()
                DialogAdsOnBoarding.getBinding(dialog).nativeOnboarding.show()
                val activity = dialog.requireActivity()
                // Any exception while binding is printed and swallowed, so the event logging and
                // button enabling below still run.
                try {
                    val binding = dialog.viewBinding!!
                    val nativeAd = dialog.nativeAd
                    // With no stored ad nothing is bound, but the buttons are still enabled.
                    if (nativeAd != null) {
                        LayoutInflater.from(activity)
                        val adView: NativeAdView = binding.nativeOnboarding
                        val mediaView: View? = adView.findViewById(R.id.media_view)
                        // Throws if the layout has no MediaView with this id; the outer catch then
                        // skips the rest of the binding.
                        adView.mediaView = mediaView as MediaView
                        adView.headlineView = adView.findViewById(R.id.ad_headline)
                        adView.bodyView = adView.findViewById(R.id.ad_body)
                        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                        adView.iconView = adView.findViewById(R.id.ad_app_icon)
                        val headlineView = adView.headlineView
                        if (headlineView != null) {
                            (headlineView as TextView).text = nativeAd.headline
                            // Selecting the headline lets it scroll if the layout gives it marquee
                            // ellipsizing.
                            headlineView.isSelected = true
                        }
                        val bodyView = adView.bodyView
                        if (bodyView != null) {
                            // INVISIBLE rather than GONE keeps the view's space, so the layout
                            // does not shift when an ad has no body.
                            if (nativeAd.body == null) {
                                bodyView.visibility = View.INVISIBLE
                            } else {
                                bodyView.visibility = View.VISIBLE
                                (bodyView as TextView).text = nativeAd.body
                            }
                        }
                        val callToActionView = adView.callToActionView
                        if (callToActionView != null) {
                            if (nativeAd.callToAction == null) {
                                callToActionView.visibility = View.INVISIBLE
                            } else {
                                callToActionView.visibility = View.VISIBLE
                                try {
                                    // A failure loading the gradient background is printed and
                                    // ignored; the button label is still set.
                                    val drawable: Drawable? = ContextCompat.getDrawable(
                                        dialog.requireActivity(),
                                        R.drawable.bg_button_gradient_ad
                                    )
                                    adView.callToActionView!!.background = drawable
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                (callToActionView as Button).text = nativeAd.callToAction
                            }
                        }
                        val iconView = adView.iconView
                        // The icon is shown only when both the view and the ad's icon exist;
                        // otherwise its visibility stays as the layout set it.
                        if (iconView != null && nativeAd.icon != null) {
                            val imageView = iconView as ImageView
                            val icon: NativeAd.Image? = nativeAd.icon
                            imageView.setImageDrawable(icon?.drawable)
                            iconView.visibility = View.VISIBLE
                        }
                        val advertiserView = adView.advertiserView
                        if (advertiserView != null && nativeAd.advertiser != null) {
                            (advertiserView as TextView).text = nativeAd.advertiser
                        }
                        // Both the button and the whole ad view get a click listener.
                        adView.callToActionView?.setOnClickListener(AdClickListener())
                        adView.setOnClickListener(AdClickListener())
                        // Called after all asset views are assigned and filled.
                        adView.setNativeAd(nativeAd)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Logged even when binding failed or there was no ad.
                AppsFlyerLib.getInstance().logEvent(dialog.requireActivity(), "af_native_successfullyloaded", null)
                // The action buttons are enabled on load, failure and impression alike, so the
                // user can proceed whichever way the ad resolves.
                DialogAdsOnBoarding.getBinding(dialog).primaryAction.isEnabled =  true
                DialogAdsOnBoarding.getBinding(dialog).secondaryAction.isEnabled =  true
            }
            1 -> {
                super.onAdLoaded()
                val holder = target as BannerAdCallbackHolder
                // Holder kinds only forward the event to the holder's callback after the base
                // class handler.
                holder.callback.onAdLoaded()
            }
            2 -> {
                super.onAdLoaded()
                val holder = target as InterstitialAdCallbackHolder
                holder.callback.onAdLoaded()
            }
            else -> {
                super.onAdLoaded()
                val holder = target as RewardAdCallbackHolder
                holder.callback.onAdLoaded()
            }
        }

    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                // Kind 0 records a click analytics event instead of forwarding.
                Analytics.send("adr_ad_click")
            }
            1 -> {
                super.onAdClicked()
                val holder = target as BannerAdCallbackHolder
                holder.callback.onAdClicked()
            }
            2 -> {
                super.onAdClicked()
                val holder = target as InterstitialAdCallbackHolder
                holder.callback.onAdClicked()
            }
            else -> {
                super.onAdClicked()
                val holder = target as RewardAdCallbackHolder
                holder.callback.onAdClicked()
            }
        }

    }

    /**
     * Only kinds 1 to 3 forward here; kind 0 and any other kind just call the base handler.
     */
    override fun onAdOpened() {
        when (kind) {
            1 -> {
                super.onAdOpened()
                val holder = target as BannerAdCallbackHolder
                holder.callback.onAdOpened()
            }
            2 -> {
                super.onAdOpened()
                val holder = target as InterstitialAdCallbackHolder
                holder.callback.onAdOpened()
            }
            3 -> {
                super.onAdOpened()
                val holder = target as RewardAdCallbackHolder
                holder.callback.onAdOpened()
            }
            else -> {
                super.onAdOpened()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            1 -> {
                super.onAdClosed()
                val holder = target as BannerAdCallbackHolder
                holder.callback.onAdClosed()
            }
            2 -> {
                super.onAdClosed()
                val holder = target as InterstitialAdCallbackHolder
                holder.callback.onAdClosed()
            }
            3 -> {
                super.onAdClosed()
                val holder = target as RewardAdCallbackHolder
                holder.callback.onAdClosed()
            }
            else -> {
                super.onAdClosed()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                // Kind 0 drops the stored ad so a later impression attaches nothing, re-enables
                // the buttons and hides the placeholder; the base handler runs last in this
                // branch.
                val dialog = target as DialogAdsOnBoarding
                dialog.nativeAd = null
                DialogAdsOnBoarding.getBinding(dialog).primaryAction.isEnabled = true
                DialogAdsOnBoarding.getBinding(dialog).secondaryAction.isEnabled = true
                val shimmer: FrameLayout = DialogAdsOnBoarding.getBinding(dialog).frameShimmer
                shimmer.hide()
                super.onAdFailedToLoad(loadAdError)
            }
            1 -> {
                super.onAdFailedToLoad(loadAdError)
                val holder = target as BannerAdCallbackHolder
                // The AdView is removed from its container so a failed ad leaves no empty slot,
                // then the error code and message are passed on.
                val container: ViewGroup? = holder.controller.container
                if (container != null) {
                    val adView: AdView? = holder.controller.adView
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                holder.callback.onAdFailedToLoad(loadAdError.code, loadAdError.message)
            }
            2 -> {
                super.onAdFailedToLoad(loadAdError)
                val holder = target as InterstitialAdCallbackHolder
                val container: ViewGroup? = holder.controller.container
                if (container != null) {
                    val adView: AdView? = holder.controller.adView
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                holder.callback.onAdFailedToLoad(loadAdError.code, loadAdError.message)
            }
            else -> {
                super.onAdFailedToLoad(loadAdError)
                val holder = target as RewardAdCallbackHolder
                val container: ViewGroup? = holder.controller.container
                if (container != null) {
                    val adView: AdView? = holder.controller.adView
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                holder.callback.onAdFailedToLoad(loadAdError.code, loadAdError.message)
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val dialog = target as DialogAdsOnBoarding
                Analytics.send("adr_ad_impression")
                AppsFlyerLib.getInstance().logEvent(dialog.requireActivity(), "af_native_displayed", null)
                // The paid listener is attached to the ad before the dialog's reference is
                // cleared; the listener keeps its own reference to the ad.
                dialog.nativeAd?.let { it.setOnPaidEventListener(PaidEventAction(it, 11)) }
                dialog.nativeAd = null
                // Throws if the binding was already cleared.
                dialog.viewBinding!!.primaryAction.isEnabled = true
                dialog.viewBinding!!.secondaryAction.isEnabled = true
            }
            1 -> {
                super.onAdImpression()
                val holder = target as BannerAdCallbackHolder
                holder.callback.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                val holder = target as InterstitialAdCallbackHolder
                holder.callback.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                val holder = target as RewardAdCallbackHolder
                holder.callback.onAdImpression()
            }
        }
    }

}
