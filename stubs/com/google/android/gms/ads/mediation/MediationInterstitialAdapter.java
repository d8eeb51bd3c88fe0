// Plain stand-in for com.google.android.gms.ads.mediation.MediationInterstitialAdapter of Google Mobile Ads (the SDK
// is not on the class path).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
