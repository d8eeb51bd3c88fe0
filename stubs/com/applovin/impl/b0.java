// Plain stand-in for com.applovin.impl.b0 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import com.applovin.impl.sdk.j;

public class b0 {
    public static void a(b0 target, j sdk, z request, lb listener, dc response) {
    }
}
