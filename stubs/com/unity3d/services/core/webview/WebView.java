// Plain stand-in for com.unity3d.services.core.webview.WebView of the Unity Ads / LevelPlay SDK (not on the class path): only the members the app calls.
package com.unity3d.services.core.webview;

import android.webkit.ValueCallback;

public class WebView {
    public static void a(WebView target, String script, ValueCallback<?> callback) {
    }
}
