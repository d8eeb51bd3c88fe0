// Plain stand-in for com.inmobi.media.R9 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class R9 {
    public static void a(R9 target, String url) {
    }
}
