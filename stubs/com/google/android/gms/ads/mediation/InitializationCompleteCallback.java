// Plain stand-in for com.google.android.gms.ads.mediation.InitializationCompleteCallback of Google Mobile Ads (the SDK
// is not on the class path).
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}
