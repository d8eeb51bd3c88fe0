// Plain stand-in for com.unity3d.services.ads.operation.show.ShowOperationState of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void d(ShowOperationState target, UnityAds.UnityAdsShowCompletionState state) {
    }

    public static void b(ShowOperationState target, String id) {
    }
}
