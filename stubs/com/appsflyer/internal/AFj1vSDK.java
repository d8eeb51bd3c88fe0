// Plain stand-in for the obfuscated class com.appsflyer.internal.AFj1vSDK of the AppsFlyer SDK (not on the class path):
// does nothing.
package com.appsflyer.internal;

public class AFj1vSDK {
    public static void c(AFj1vSDK target, AFi1gSDK task, Runnable next) {
    }
}
