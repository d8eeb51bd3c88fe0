// Plain stand-in for com.applovin.impl.fm of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class fm {
    public static void e(fm target, zj task, yj.a listener) {
    }
}
