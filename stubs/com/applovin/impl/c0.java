// Plain stand-in for com.applovin.impl.c0 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import java.util.List;
import com.applovin.impl.sdk.j;

public class c0 {
    public static void d(c0 target, List<?> ads, j sdk, lb listener, dc response) {
    }
}
