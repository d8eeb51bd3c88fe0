// Plain stand-in for com.unity3d.services.core.properties.SdkProperties of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class SdkProperties {
    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error, String message) {
    }
}
