// Plain stand-in for com.applovin.impl.tb of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class tb {
    public static void c(tb target, int value) {
    }
}
