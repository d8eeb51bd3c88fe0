// Plain stand-in for com.unity3d.services.ads.token.INativeTokenGeneratorListener of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
