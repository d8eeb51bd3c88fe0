// Plain stand-in for com.ironsource.hg of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

import android.view.View;

public class hg {
    public static class b {
    }

    public static void b(hg target, b listener, View view) {
    }
}
