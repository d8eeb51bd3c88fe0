/*
 * Decides whether a reward needs an AdMob rewarded ad and shows one. Premium users, and callers
 * that pass needToShow false, get the reward callback at once; others load an ad or show the one
 * already held. At most one RewardedAd is held in rewardedAd, and it is cleared as it is shown.
 * pendingListener keeps the latest caller's listener so the load and reward callbacks can reach
 * it.
 */
package unnamed

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.anywhere.ai.R
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardAdsUtils {

    var rewardedAd: RewardedAd? = null

    /** The listener of the ad being loaded or shown; it hears the reward. */
    var pendingListener: AdLoadingListener? = null

    companion object {
        var rewardFlag = 0
    }

    val premiumLazy = LazyFactory.createDefault(SwitchFactory(15))

    fun showRewardAd(
        activity: FragmentActivity,
        needToShow: Boolean,
        rewardListener: AdLoadingListener
    ) {
        // The analytics event is logged on every call, before the premium and network checks.
        AppsFlyerLib.getInstance().logEvent(activity, "af_rewarded_logicgame", null)

        // Premium users get the reward without watching an ad
        if (!(premiumLazy.value as AppContainer).settings().isPremium()) {
            // A non-premium user without network gets no callback at all.
            if (UiHelper.isNetworkAvailable(activity)) {
                if (needToShow) {
                    if ("admob" == "admob") {
                        loadAndShowAd(activity, rewardListener)
                    }
                } else {
                    rewardListener.onRewardedVideoCompleted()
                }
            }
        } else {
            rewardListener.onRewardedVideoCompleted()
        }
    }


    fun loadAndShowAd(
        activity: Activity,
        listener: AdLoadingListener
    ) {

        // The checks are repeated here because loadAndShowAd is public and can be called without
        // going through showRewardAd.
        if (UiHelper.isNetworkAvailable(activity) && !(premiumLazy.value as AppContainer).settings().isPremium()) {

            val adId = activity.getString(R.string.rewardsAdsId)

            val adRequest: AdRequest = AdRequest.Builder().build()

            // A load starts only when no ad is held. Otherwise the ViewUtils2 flags are cleared
            // and the held ad is shown from here.
            if (rewardedAd == null) {

                Log.d("admobtag", "onLoadAndShowAdmobRewardAd 1")
                listener.onAdLoadStarted()
                pendingListener = listener

                RewardedAd.load(
                    activity,
                    adId,
                    adRequest,
                    RewardedAdLoadListener(listener, this, activity, activity, adId)
                )
            }
             else {

                ViewUtils2.isShowingAd = false
                ViewUtils2.isLoadingAd = false
                ViewUtils2.isAdPending = false
                pendingListener = listener
                val heldAd = rewardedAd
                // The field is cleared before show so the same ad cannot be shown twice; the next
                // call starts a fresh load.
                rewardedAd = null
                heldAd?.show(activity, RewardCallback(this, 25))
            }

        }
    }

    val logTag = "RewardAdsUtils"

    /**
     * Delegates to showRewardAd and behaves the same.
     */
    fun showAd(activity: FragmentActivity, needToShow: Boolean, rewardListener: AdLoadingListener) =
        showRewardAd(activity, needToShow, rewardListener)
}
