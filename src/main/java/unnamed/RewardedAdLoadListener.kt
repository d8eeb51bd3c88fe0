/*
 * Handles the outcome of a rewarded ad load. A failure clears the three shared AdShowState flags,
 * may retry through the manager, and always calls onFailed. A success hides loading, logs an
 * analytics event, and stores the ad with its full-screen callback on the manager. It shows the ad
 * at once only when none of the flags is set.
 */
package unnamed

import android.app.Activity
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdLoadListener(
    val adListener: AdLoadingCallback,
    val adManager: RewardedAdManager,
    val activity: Activity,
    val showActivity: Activity,
    val adUnitId: String,
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        AdShowState.isAdShowing = false
        AdShowState.isAdLoading = false
        AdShowState.isAdRequested = false

        // The shared counter limits retries: a multiple of 3 stops and hides loading, otherwise
        // the counter is bumped and the load repeated. Starting from 1, it retries to 2, retries
        // to 3, then stops.
        if (RewardedAdManager.rewardFlag % 3 == 0) {
            adListener.hideLoading()
        } else {
            RewardedAdManager.rewardFlag++
            adManager.loadAndShowAd(activity, adListener)
        }

        p0.message
        adListener.onFailed()
    }

    override fun onAdLoaded(ad: RewardedAd) {
        adListener.hideLoading()

        AppsFlyerLib.getInstance().logEvent(
            activity,
            "af_rewarded_successfullyloaded",
            null
        )

        adManager.rewardedAd = ad
        adManager.rewardedAd?.fullScreenContentCallback =
            FullScreenCallback(adManager, adListener, activity, adUnitId)

        if (!AdShowState.isAdRequested && !AdShowState.isAdLoading && !AdShowState.isAdShowing) {
            adManager.rewardedAd?.show(showActivity, RewardCallback(adManager, 25))
        }
    }
}
