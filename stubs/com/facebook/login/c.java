// Plain stand-in for the obfuscated com.facebook.login.c (a web login method handler under its obfuscated name,
// which the served facebook-login jar does not have).
package com.facebook.login;

import android.os.Bundle;
import com.facebook.FacebookException;

public abstract class c {
    /** Checks the values returned for the request; throws FacebookException when they are not usable. */
    public abstract void k(LoginClient.Request request, Bundle values);

    /** Completes the request with the values or the error. */
    public abstract void s(LoginClient.Request request, Bundle values, FacebookException error);
}
