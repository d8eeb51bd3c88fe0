// Plain stand-in for com.inmobi.media.B9 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import org.json.JSONObject;

public class B9 {
    public static void a(B9 target, T5 request, JSONObject response) {
    }
}
