// Plain stand-in for com.inmobi.media.G0 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.app.ApplicationExitInfo;

public class G0 {
    public static void a(G0 target, ApplicationExitInfo info) {
    }
}
