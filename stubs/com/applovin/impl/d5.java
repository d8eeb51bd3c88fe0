// Plain stand-in for com.applovin.impl.d5 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import java.util.List;
import com.applovin.impl.sdk.ad.b;

public class d5 {
    public static void c(d5 target, List<?> ads, Object callback) {
    }

    public static void a(d5 target, b ad, Object callback) {
    }
}
