// Plain stand-in for com.applovin.impl.fi of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class fi {
    public interface a {
        void a(Object result);
    }
}
