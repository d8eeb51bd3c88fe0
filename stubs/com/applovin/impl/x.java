// Plain stand-in for com.applovin.impl.x of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import com.applovin.impl.sdk.j;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class x {
    public static void b(dc response, z request, a0 task, j sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void c(x target, j sdk, z request, a0 task, lb listener, dc response) {
    }
}
