// Plain stand-in for com.inmobi.media.A6 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.view.View;

public class A6 {
    public static void a(A6 target, View view) {
    }
}
