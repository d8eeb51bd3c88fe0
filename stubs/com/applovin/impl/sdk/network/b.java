// Plain stand-in for com.applovin.impl.sdk.network.b of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class b {
    public static void f(b target, d request, AppLovinPostbackListener listener) {
    }
}
