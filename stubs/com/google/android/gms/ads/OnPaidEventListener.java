// Plain stand-in for com.google.android.gms.ads.OnPaidEventListener of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
