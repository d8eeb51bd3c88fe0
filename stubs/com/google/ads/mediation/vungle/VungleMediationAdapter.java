// Plain stand-in for com.google.ads.mediation.vungle.VungleMediationAdapter of the Google Mobile Ads Vungle adapter
// (not on the class path): only the members the app calls.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
    public static final String VUNGLE_SDK_ERROR_DOMAIN = "com.vungle.ads";

    /** Wraps a Vungle SDK error as an AdError of the Vungle domain. */
    public static AdError getAdError(Object vungleError) {
        return new AdError(0, String.valueOf(vungleError), VUNGLE_SDK_ERROR_DOMAIN);
    }
}
