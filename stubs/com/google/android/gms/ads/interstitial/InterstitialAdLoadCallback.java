// Plain stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of Google Mobile Ads
// (the SDK is not on the class path).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
