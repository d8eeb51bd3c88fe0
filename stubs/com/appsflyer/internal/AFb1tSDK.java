// Plain stand-in for the obfuscated class com.appsflyer.internal.AFb1tSDK of the AppsFlyer SDK (not on the class path):
// does nothing.
package com.appsflyer.internal;

public class AFb1tSDK {
    public static void c(AFb1tSDK target, android.content.Context context, android.content.Intent intent) {
    }
}
