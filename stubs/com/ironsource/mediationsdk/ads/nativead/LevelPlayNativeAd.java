// Plain stand-in for com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {
    public static void e(LevelPlayNativeAd target, IronSourceError error) {
    }
}
