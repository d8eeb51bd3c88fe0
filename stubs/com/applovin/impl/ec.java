// Plain stand-in for com.applovin.impl.ec of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class ec {
    public interface a {
        void a(lb listener, dc response);
    }
}
