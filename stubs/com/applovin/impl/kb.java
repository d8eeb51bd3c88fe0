// Plain stand-in for com.applovin.impl.kb of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import com.applovin.impl.sdk.ad.b;

public class kb {
    public static void d(kb target, b ad, Runnable next) {
    }
}
