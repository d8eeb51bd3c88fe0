// Plain stand-in for the obfuscated class com.appsflyer.internal.AFd1dSDK of the AppsFlyer SDK (not on the class path):
// does nothing.
package com.appsflyer.internal;

public class AFd1dSDK {
    public static void b(AFd1dSDK target, Throwable error, String message) {
    }
}
