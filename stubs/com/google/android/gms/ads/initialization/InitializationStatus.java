// Plain stand-in for com.google.android.gms.ads.initialization.InitializationStatus of Google Mobile Ads
// (the SDK is not on the class path): an empty status, no adapter reports anything.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
