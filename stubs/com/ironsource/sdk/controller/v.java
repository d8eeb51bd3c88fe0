// Plain stand-in for com.ironsource.sdk.controller.v of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource.sdk.controller;

import com.ironsource.ag;

public class v {
    public static Object k(v target, ag message) {
        return null;
    }
}
