// Plain stand-in for com.inmobi.media.S1 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class S1 {
    public static void a(S1 target, N1 request, Handler handler, T1 listener, WebView webView) {
    }
}
