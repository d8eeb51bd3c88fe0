/*
 * Holds one process-wide wrapper around the User Messaging Platform consent state and reports
 * whether ads may be requested.
 */
package unnamed

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {
    companion object {
        @Volatile
        var instance: ConsentManager? = null

        /**
         * Double-checked locking creates at most one instance, and builds it from the application
         * context.
         */
        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager(context.applicationContext).also { instance = it } }
    }

    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    val canRequestAds: Boolean get() = consentInformation.canRequestAds()
}
