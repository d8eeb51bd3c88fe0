// Plain stand-in for com.applovin.impl.a7 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class a7 {
    public static class a {
        public static void b(a target, a7 source, Exception error) {
        }
    }
}
