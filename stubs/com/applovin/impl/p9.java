// Plain stand-in for com.applovin.impl.p9 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.view.View;

public class p9 {
    public static void l(p9 target, View view) {
    }
}
