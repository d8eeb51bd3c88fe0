// Plain stand-in for com.applovin.impl.h4 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.app.Activity;

public class h4 {
    public static class c {
    }

    public static void b(h4 target, Activity activity, c listener) {
    }
}
