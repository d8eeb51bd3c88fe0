// Plain stand-in for com.applovin.impl.sdk.AppLovinAdServiceImpl of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinAdServiceImpl {
    public static void d(AppLovinAdServiceImpl target, AppLovinAd ad, AppLovinAdLoadListener listener) {
    }

    public static void b(AppLovinAdServiceImpl target, AppLovinError error, AppLovinAdLoadListener listener) {
    }
}
