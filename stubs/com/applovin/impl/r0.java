// Plain stand-in for com.applovin.impl.r0 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

public class r0 {
    public static void D(s0.a listener, po request, to task, s0 result) {
    }
}
