// Plain stand-in for com.applovin.impl.y4 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class y4 {
    public static void a(y4 target, View view) {
    }

    public static void i(y4 target, View view, FrameLayout container, ViewTreeObserver observer,
            ViewTreeObserver.OnGlobalLayoutListener listener) {
    }
}
