/*
 * Shows an interstitial ad through a single cached instance, loading one on demand when none is
 * cached, while loadInterstitial fetches one ahead of time. When the ad is skipped,
 * showInterstitial tells the listener directly: a recent ad counts as completed, and no network, a
 * premium user or showAd false count as closed. Load results go to InterstitialLoadCallback or
 * InterstitialPreloadCallback, and display events go to FullScreenCallback, each built with this
 * manager.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.anywhere.ai.R
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdManager {

    var interstitialAd: InterstitialAd? = null
    val tag = "NewInterstitialAds"

    val premiumState: Lazy<SettingsProvider> = lazy { SettingsProvider.getInstance() }
    fun showInterstitial(
        activity: Activity,
        showAd: Boolean,
        rewardListener: AdLoadingListener
    ) {
        // The interval is in seconds and the timestamp in milliseconds, hence the factor 1000.
        // With a 30 second interval and an ad shown 10000 ms ago, 10000 <= 30000, so the listener
        // hears completion and no ad runs.
        if (System.currentTimeMillis() - PreloadedNativeAd.timeLastShowInter <= AppConfig.interAdIntervalSeconds * 1000) {
            rewardListener.onRewardedVideoCompleted()
            return
        }
        if (showAd) {
            if (!UiHelper.isNetworkAvailable(activity) || premiumState.value.settings.isPremium()) {
                rewardListener.onAdClosed()
                return
            }
            AppsFlyerLib.getInstance()
                .logEvent(
                    activity,
                    "af_inters_logicgame ",
                    null
                )
            val admobId = activity.getString(R.string.inter_id)
            val adRequest = AdRequest.Builder().build()
            // With nothing cached, the listener is told loading has started and a load is issued;
            // the load callback receives showAd and the unit id.
            if (interstitialAd == null) {
                Log.d(tag, "admobInterstitialAd == null")
                rewardListener.onAdLoading()
                InterstitialAd.load(
                    activity,
                    admobId,
                    adRequest,
                    InterstitialLoadCallback(
                        this,
                        rewardListener,
                        activity,
                        showAd,
                        admobId
                    )
                )
            } else {
                // If any of the three ViewUtils2 flags is set, the call returns without notifying
                // the listener. The same check runs again after the callback is attached, right
                // before show.
                if (ViewUtils2.adShowBlocked || ViewUtils2.adShowPaused || ViewUtils2.adShowSuppressed) {
                    return
                }
                showCount = 1

                interstitialAd?.fullScreenContentCallback =
                    FullScreenCallback(rewardListener, this, activity, admobId, 1)
                if (ViewUtils2.adShowBlocked || ViewUtils2.adShowPaused || ViewUtils2.adShowSuppressed) {
                    return
                }
                interstitialAd?.show(activity)
            }
        } else {
            rewardListener.onAdClosed()
        }
    }

    fun showAd(activity: Activity, showAd: Boolean, listener: AdLoadingListener) = showInterstitial(activity, showAd, listener)

    fun loadInterstitial(
        showAd: Boolean,
        activity: Activity
    ) {
        if (!UiHelper.isNetworkAvailable(activity) || premiumState.value.settings.isPremium() || !showAd) {
            return
        }
        // An ad that is already cached is kept; a load starts only when none is held.
        if (interstitialAd == null) {
            val admobId = activity.getString(R.string.inter_id)
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                activity,
                admobId,
                adRequest,
                InterstitialPreloadCallback(this, activity)
            )
        }
    }

    companion object {
        // Count show ad interstitial
        var showCount = 1
    }
}
