// Plain stand-in for com.unity3d.services.store.core.api.Store of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer id, String result) {
    }
}
