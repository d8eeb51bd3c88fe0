// Plain stand-in for the obfuscated com.facebook.internal.j (Validate under its obfuscated name, which the served
// facebook-core jar does not have): delegates to the served Validate.
package com.facebook.internal;

import java.util.Collection;

public final class j {
    private j() {
    }

    /** Throws unless the request collection holds at least one request. */
    public static <T> void i(Collection<T> requests) {
        Validate.notEmpty(requests, "requests");
    }
}
