// Plain stand-in for com.inmobi.sdk.SdkInitializationListener of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
