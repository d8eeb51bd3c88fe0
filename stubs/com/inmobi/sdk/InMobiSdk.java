// Plain stand-in for com.inmobi.sdk.InMobiSdk of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener listener, String error) {
    }
}
