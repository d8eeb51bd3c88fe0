// Plain stand-in for com.inmobi.media.v1 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class v1 {
    public static void z(v1 target, int value) {
    }
}
