// Plain stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener of Google Mobile Ads
// (the SDK is not on the class path).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
