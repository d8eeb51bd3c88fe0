// Plain stand-in for com.inmobi.ads.InMobiBanner of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.ads;

public class InMobiBanner {
    public static void a(InMobiBanner target, Object action) {
    }
}
