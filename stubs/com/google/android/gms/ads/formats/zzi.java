// Plain stand-in for the obfuscated listener interface com.google.android.gms.ads.formats.zzi of Google Mobile Ads
// (the SDK is not on the class path): a unified native ad was loaded.
package com.google.android.gms.ads.formats;

public interface zzi {
    void zza(UnifiedNativeAd nativeAd);
}
