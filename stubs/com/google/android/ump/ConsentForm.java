// Plain stand-in for com.google.android.ump.ConsentForm of the User Messaging Platform (not served).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
