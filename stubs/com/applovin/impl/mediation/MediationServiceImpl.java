// Plain stand-in for com.applovin.impl.mediation.MediationServiceImpl of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.impl.fi;
import com.applovin.impl.ge;
import com.applovin.impl.ie;
import com.applovin.impl.mediation.ads.a.a;
import com.applovin.impl.mediation.ads.a.a_2;
import com.applovin.mediation.MaxAd;

public class MediationServiceImpl {
    public static class d {
        public static void a(d target, MaxAd ad) {
        }
    }

    public static void h(MediationServiceImpl target, ge ad, a listener, String result) {
    }

    public static void a(MediationServiceImpl target, g adapter, fi request, String result) {
    }

    public static void f(MediationServiceImpl target, ie parameters, g adapter, Activity activity, a_2 listener) {
    }
}
