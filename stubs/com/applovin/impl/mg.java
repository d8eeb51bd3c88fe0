// Plain stand-in for com.applovin.impl.mg of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.view.View;
import java.util.List;

public class mg {
    public static void b(mg target, View view, List<?> views) {
    }

    public static void c(mg target, String id, Runnable next) {
    }
}
