// Plain stand-in for com.applovin.impl.s0 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class s0 {
    public static class a {
    }
}
