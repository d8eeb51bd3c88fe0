// Plain stand-in for com.inmobi.media.T1 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.os.Handler;

public class T1 {
    public static void a(N1 request, T1 target, Handler handler) {
    }
}
