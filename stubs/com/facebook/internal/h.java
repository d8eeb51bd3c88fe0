// Plain stand-in for the obfuscated com.facebook.internal.h (CallbackManagerImpl.RequestCodeOffset under its
// obfuscated name, which the served facebook-core jar does not have): delegates to the served offsets.
package com.facebook.internal;

public enum h {
    Login;

    /** The request code of this offset. */
    public int a() {
        return CallbackManagerImpl.RequestCodeOffset.valueOf(name()).toRequestCode();
    }
}
