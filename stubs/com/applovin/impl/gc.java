// Plain stand-in for com.applovin.impl.gc of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;

public class gc {
    public static void m(MaxAdReviewListener listener, String id, MaxAd ad) {
    }
}
