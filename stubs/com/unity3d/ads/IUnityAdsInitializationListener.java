// Plain stand-in for com.unity3d.ads.IUnityAdsInitializationListener of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
