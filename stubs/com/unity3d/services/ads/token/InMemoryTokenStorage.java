// Plain stand-in for com.unity3d.services.ads.token.InMemoryTokenStorage of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static void a(String token) {
    }
}
