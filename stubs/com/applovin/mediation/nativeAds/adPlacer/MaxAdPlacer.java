// Plain stand-in for com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer target, int position) {
    }
}
