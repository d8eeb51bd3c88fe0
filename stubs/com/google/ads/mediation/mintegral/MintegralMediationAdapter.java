// Plain stand-in for com.google.ads.mediation.mintegral.MintegralMediationAdapter of the Google Mobile Ads Mintegral
// adapter (not on the class path): only the members the app calls.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";
}
