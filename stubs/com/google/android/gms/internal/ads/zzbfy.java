// Plain stand-in for the obfuscated class com.google.android.gms.internal.ads.zzbfy of Google Mobile Ads (the SDK is
// not on the class path): a custom-format native ad, passed around only.
package com.google.android.gms.internal.ads;

public class zzbfy {
}
