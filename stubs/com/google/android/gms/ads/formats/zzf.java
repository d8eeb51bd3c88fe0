// Plain stand-in for the obfuscated listener interface com.google.android.gms.ads.formats.zzf of Google Mobile Ads
// (the SDK is not on the class path): a custom-format native ad was loaded.
package com.google.android.gms.ads.formats;

import com.google.android.gms.internal.ads.zzbfy;

public interface zzf {
    void zzc(zzbfy ad);
}
