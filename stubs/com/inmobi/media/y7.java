// Plain stand-in for com.inmobi.media.y7 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.view.View;

public class y7 {
    public static void a(y7 target, X6 item, View view) {
    }
}
