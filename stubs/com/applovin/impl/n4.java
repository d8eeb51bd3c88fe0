// Plain stand-in for com.applovin.impl.n4 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.app.Activity;

public class n4 {
    public static void b(n4 target, j4 request, Activity activity) {
    }
}
