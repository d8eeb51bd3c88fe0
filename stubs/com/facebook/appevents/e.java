// Plain stand-in for the obfuscated com.facebook.appevents.e (an app event under its obfuscated name, which the
// served facebook-core jar does not have): the event JSON, whether it is implicit, and its checksum.
package com.facebook.appevents;

import org.json.JSONObject;

public class e {
    /** The event JSON. */
    public final JSONObject b;
    /** Whether the event was logged implicitly. */
    public final boolean d;
    /** The event checksum, or null. */
    public final String h;

    public e(JSONObject jsonObject, boolean isImplicit, String checksum) {
        this.b = jsonObject;
        this.d = isImplicit;
        this.h = checksum;
    }
}
