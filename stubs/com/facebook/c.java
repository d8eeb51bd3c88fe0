// Plain stand-in for the obfuscated com.facebook.c (Graph request factory under its obfuscated name, which the served
// facebook-core jar does not have): builds served GraphRequests.
package com.facebook;

import org.json.JSONObject;

public final class c {
    private c() {
    }

    /** A POST request of graphObject to graphPath; the callback gets the response. */
    public static GraphRequest y(AccessToken accessToken, String graphPath, JSONObject graphObject, b0 callback) {
        return GraphRequest.newPostRequest(accessToken, graphPath, graphObject,
                callback == null ? null : response -> callback.a(new i0(response)));
    }
}
