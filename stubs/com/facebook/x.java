// Plain stand-in for the obfuscated com.facebook.x (FacebookSdk under its obfuscated name, which the served
// facebook-core jar does not have): the log tag the app's event code names.
package com.facebook;

public final class x {
    /** Log tag. */
    public static final String a = "com.facebook.FacebookSdk";

    private x() {
    }
}
