// Plain stand-in for com.google.android.gms.ads.mediation.MediationAppOpenAd of Google Mobile Ads (the SDK is not on
// the class path).
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationAppOpenAd {
    void showAd(Context context);
}
