// Plain stand-in for the obfuscated com.facebook.b0 (the Graph request callback under its obfuscated name, which the
// served facebook-core jar does not have).
package com.facebook;

public interface b0 {
    /** The request completed with this response. */
    void a(i0 response);
}
