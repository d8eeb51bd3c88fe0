// Plain stand-in for com.applovin.mediation.nativeAds.MaxNativeAd of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
