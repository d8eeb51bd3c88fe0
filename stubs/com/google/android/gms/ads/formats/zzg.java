// Plain stand-in for the obfuscated listener interface com.google.android.gms.ads.formats.zzg of Google Mobile Ads
// (the SDK is not on the class path): a custom-format native ad asset was clicked.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbfy;

public interface zzg {
    void zzb(zzbfy ad, String assetName);
}
