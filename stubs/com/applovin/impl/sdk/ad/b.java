// Plain stand-in for com.applovin.impl.sdk.ad.b of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.tl;

public class b {
    public static Object G(tl input) {
        return null;
    }

    public static Object B(tl input) {
        return null;
    }

    public static Object S(tl input) {
        return null;
    }

    public static Object C(tl input) {
        return null;
    }

    public static Object Q(tl input) {
        return null;
    }
}
