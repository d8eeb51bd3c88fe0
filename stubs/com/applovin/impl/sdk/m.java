// Plain stand-in for com.applovin.impl.sdk.m of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

public class m {
    public static void b(m target, Long time, Object value) {
    }
}
