/*
 * Receives the end of Mobile Ads start-up and ignores the status, so nothing here reads it or
 * waits on it.
 */
package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** MobileAds start-up: nothing waits on it. */
class InitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
    }
}
