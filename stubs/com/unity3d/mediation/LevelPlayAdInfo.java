// Plain stand-in for com.unity3d.mediation.LevelPlayAdInfo of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
