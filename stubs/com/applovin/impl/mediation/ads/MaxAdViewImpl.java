// Plain stand-in for com.applovin.impl.mediation.ads.MaxAdViewImpl of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation.ads;

import com.applovin.impl.mediation.d;
import com.applovin.impl.mediation.ads.a.a;

public class MaxAdViewImpl {
    public static void c(MaxAdViewImpl target, a listener, d.b ad) {
    }
}
