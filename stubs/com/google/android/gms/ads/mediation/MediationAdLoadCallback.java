// Plain stand-in for com.google.android.gms.ads.mediation.MediationAdLoadCallback of Google Mobile Ads (the SDK is not
// on the class path).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}
