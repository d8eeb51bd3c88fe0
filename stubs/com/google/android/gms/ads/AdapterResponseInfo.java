// Plain stand-in for com.google.android.gms.ads.AdapterResponseInfo of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;

    AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
