/*
 * Loads a Vungle rewarded ad for a mediation adapter: loadAd creates the RewardedVideoAd, makes
 * the adapter its listener and loads the markup. onAdFailed logs the error and forwards it to the
 * adapter's load callback.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError

class VungleAdLoader(
    val adapter: RewardedAdRenderer,
    val context: Context,
    val placementId: String,
    val adConfig: AdConfiguration,
    val userId: String?,
    val adMarkup: String?,
) : AdLoadCallback {
    override fun onAdFailed(e: AdError) {

        Log.w(VungleMediationAdapter.TAG, e.toString())
        adapter.loadCallback.onFailure(e)
    }

    override fun loadAd() {

        adapter.rewardedAd = RewardedVideoAd(context, placementId, adConfig)
        adapter.rewardedAd.setAdListener(adapter)
        // A null or empty user id leaves the ad's user id unset.
        if (!TextUtils.isEmpty(userId)) {
            adapter.rewardedAd.setUserId(userId)
        }
        adapter.rewardedAd.load(adMarkup)
    }
}
