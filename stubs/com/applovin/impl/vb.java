// Plain stand-in for com.applovin.impl.vb of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class vb {
    public interface b<T> {
        void a(T value);
    }
}
