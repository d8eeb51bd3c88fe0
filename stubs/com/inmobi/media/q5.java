// Plain stand-in for com.inmobi.media.q5 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class q5 {
    public static void a(q5 target, int value) {
    }
}
