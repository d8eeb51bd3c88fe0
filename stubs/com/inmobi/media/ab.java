// Plain stand-in for com.inmobi.media.ab of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import java.util.Map;

public class ab {
    public static void c(String url, Map<?, ?> headers, fb listener) {
    }
}
