// Plain stand-in for com.inmobi.media.u of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class u {
    public static void b(int value, k1 target) {
    }
}
