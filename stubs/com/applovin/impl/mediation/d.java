// Plain stand-in for com.applovin.impl.mediation.d of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation;

public class d {
    public static class b {
    }
}
