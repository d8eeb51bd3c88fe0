// Plain stand-in for the obfuscated com.facebook.i0 (a Graph response under its obfuscated name, which the served
// facebook-core jar does not have): a view of a served GraphResponse.
package com.facebook;

import org.json.JSONObject;

public class i0 {
    /** The response's JSON object. */
    public final JSONObject b;
    /** The request error, or null. */
    public final FacebookRequestError c;
    /** The response's JSON object. */
    public final JSONObject d;

    public i0(GraphResponse response) {
        this.b = response.getJSONObject();
        this.c = response.getError();
        this.d = response.getJSONObject();
    }
}
