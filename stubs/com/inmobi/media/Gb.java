// Plain stand-in for com.inmobi.media.Gb of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

public class Gb {
    public static void a(w0 listener, Gb ad, InMobiAdRequestStatus status) {
    }

    public static void a(Gb target, byte[] response) {
    }

    public static void a(Gb target, h1 event) {
    }

    public static void a(Gb target, String message) {
    }

    public static void a(Gb target, AdMetaInfo info) {
    }

    public static void a(Gb target, mb event) {
    }
}
