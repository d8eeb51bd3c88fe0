// Plain stand-in for com.inmobi.media.j5 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.content.Context;

public class j5 {
    public static void a(j5 target, int value) {
    }

    public static void a(j5 target, R9 request, Context context) {
    }
}
