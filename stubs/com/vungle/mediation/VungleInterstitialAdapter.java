// Plain stand-in for com.vungle.mediation.VungleInterstitialAdapter of the Vungle SDK (not on the class path): only the members the app calls.
package com.vungle.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public class VungleInterstitialAdapter implements MediationInterstitialAdapter {
    public static MediationInterstitialListener k(VungleInterstitialAdapter adapter) {
        return null;
    }
}
