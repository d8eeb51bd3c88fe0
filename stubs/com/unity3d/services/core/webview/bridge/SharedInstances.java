// Plain stand-in for com.unity3d.services.core.webview.bridge.SharedInstances of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.core.webview.bridge;

public class SharedInstances {
    public static void a(Invocation invocation) {
    }
}
