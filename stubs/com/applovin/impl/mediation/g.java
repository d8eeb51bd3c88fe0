// Plain stand-in for com.applovin.impl.mediation.g of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.impl.ge;

public class g {
    public static void d(g target, String id, Runnable next) {
    }

    public static void u(g target, ge ad, Runnable next) {
    }

    public static void m(g target, ge ad, Activity activity) {
    }
}
