// Plain stand-in for com.unity3d.services.ads.operation.load.LoadOperationState of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public static void b(LoadOperationState target, UnityAds.UnityAdsLoadError error, String message) {
    }
}
