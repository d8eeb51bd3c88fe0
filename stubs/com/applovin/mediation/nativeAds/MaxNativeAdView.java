// Plain stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
}
