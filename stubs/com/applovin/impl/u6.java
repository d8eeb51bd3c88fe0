// Plain stand-in for com.applovin.impl.u6 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.view.View;

public class u6 {
    public static void a(u6 target, View view) {
    }
}
