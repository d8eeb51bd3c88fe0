/*
 * Forwards a consent form's dismissal, with its FormError or null, to
 * SplashPurchaseListener.onConsentFormResult.
 */
package unnamed

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissListener(val listener: SplashPurchaseListener) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        listener.onConsentFormResult(formError)
    }
}
