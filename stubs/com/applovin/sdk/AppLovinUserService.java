// Plain stand-in for com.applovin.sdk.AppLovinUserService of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.sdk;

public interface AppLovinUserService {
    interface OnConsentDialogDismissListener {
    }
}
