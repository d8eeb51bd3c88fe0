// Plain stand-in for com.unity3d.mediation.LevelPlayInitListener of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
