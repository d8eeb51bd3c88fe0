/*
 * Shows a loaded Mintegral splash ad as an app-open ad. It adds a new RelativeLayout to the
 * activity's content view and lets the splash handler show the ad inside it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.mbridge.msdk.out.MBSplashHandler

class MintegralAppOpenAdAdapter(
    mediationAppOpenAdConfiguration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MintegralAppOpenAd(mediationAppOpenAdConfiguration, callback) {

    override fun showAd(context: Context) {
        // Does nothing when no splash ad is loaded. The context parameter goes unused, because the
        // stored activity supplies both the container and the window.
        splashAd?.also {
            val mContainer = RelativeLayout(activity)
            activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)?.addView(mContainer)
            // A null handler leaves the empty container attached to the content view.
            val mBannerAd = it.splashHandler as MBSplashHandler?
            mBannerAd?.show(mContainer)
        }
    }
}
