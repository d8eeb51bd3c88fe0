// Plain stand-in for com.applovin.impl.sdk.f of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

public class f {
    public static class a {
    }

    public static void b(a target, int value) {
    }
}
