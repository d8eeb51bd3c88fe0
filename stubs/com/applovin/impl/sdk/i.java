// Plain stand-in for com.applovin.impl.sdk.i of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

import android.app.Activity;
import com.applovin.sdk.AppLovinUserService;

public class i {
    public static void b(i target, AppLovinUserService.OnConsentDialogDismissListener listener, Activity activity) {
    }
}
