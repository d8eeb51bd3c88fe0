// Plain stand-in for com.applovin.impl.tr of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import com.applovin.impl.adview.b;

public class tr {
    public static void b(b listener) {
    }
}
