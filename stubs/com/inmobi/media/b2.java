// Plain stand-in for com.inmobi.media.b2 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.view.View;

public class b2 {
    public static void a(b2 target, View view) {
    }
}
