// Plain stand-in for com.applovin.impl.yj of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class yj {
    public static class a {
    }
}
