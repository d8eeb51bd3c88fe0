// Plain stand-in for com.ironsource.mediationsdk.p of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource.mediationsdk;

public class p {
    public interface c {
        void a(String value);
    }
}
