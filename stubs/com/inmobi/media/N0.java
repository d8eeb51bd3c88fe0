// Plain stand-in for com.inmobi.media.N0 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import android.content.Context;

public class N0 {
    public static void a(Context context, N0 target) {
    }
}
