// Plain stand-in for com.applovin.impl.sdk.e of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

public class e {
    public static class b {
    }
}
