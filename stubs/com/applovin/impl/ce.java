// Plain stand-in for com.applovin.impl.ce of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class ce {
    public static class a {
        public static void c(a target, ce task, ud result) {
        }
    }
}
