// Plain stand-in for com.unity3d.ads.UnityAds of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }

    public enum UnityAdsShowCompletionState {
    }
}
