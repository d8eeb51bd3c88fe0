// Plain stand-in for the obfuscated com.facebook.login.c0 (a native-app login method handler under its obfuscated
// name, which the served facebook-login jar does not have).
package com.facebook.login;

import android.os.Bundle;

public abstract class c0 {
    /** Checks the values returned for the request; throws FacebookException when they are not usable. */
    public abstract void k(LoginClient.Request request, Bundle values);

    /** Completes the request with the values. */
    public abstract void r(LoginClient.Request request, Bundle values);

    /** Completes the request with an error. */
    public abstract void q(LoginClient.Request request, String errorType, String errorMessage, String errorCode);
}
