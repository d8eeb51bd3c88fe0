// Plain stand-in for com.unity3d.services.core.webview.bridge.Invocation of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.core.webview.bridge;

public class Invocation {
}
