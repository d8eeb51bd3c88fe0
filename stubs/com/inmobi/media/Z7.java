// Plain stand-in for com.inmobi.media.Z7 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.view.View;

public class Z7 {
    public static void a(Z7 target, View view) {
    }
}
