// Plain stand-in for com.google.android.gms.ads.AdLoadCallback of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
