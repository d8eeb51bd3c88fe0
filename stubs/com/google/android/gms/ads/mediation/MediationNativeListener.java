// Plain stand-in for com.google.android.gms.ads.mediation.MediationNativeListener of Google Mobile Ads (the SDK is
// not on the class path), with the obfuscated custom-format callbacks the app calls.
package com.google.android.gms.ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.zzbfy;

public interface MediationNativeListener {
    void onAdLoaded(AbstractAdViewAdapter adapter, UnifiedNativeAdMapper mapper);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, AdError error);

    void onAdOpened(AbstractAdViewAdapter adapter);

    void onAdClosed(AbstractAdViewAdapter adapter);

    void onAdClicked(AbstractAdViewAdapter adapter);

    void onAdImpression(AbstractAdViewAdapter adapter);

    /** A custom-format native ad was loaded. */
    void zzd(AbstractAdViewAdapter adapter, zzbfy ad);

    /** A custom-format native ad asset was clicked. */
    void zze(AbstractAdViewAdapter adapter, zzbfy ad, String assetName);
}
