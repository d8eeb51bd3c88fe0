// Plain stand-in for com.applovin.impl.adview.a of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.adview;

public class a {
    public static void n(a target, String first, String second) {
    }

    public static void s(a target, int value) {
    }
}
