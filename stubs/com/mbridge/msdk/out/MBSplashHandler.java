// Plain stand-in for com.mbridge.msdk.out.MBSplashHandler of the Mintegral SDK (not on the class path): only the members the app calls.
package com.mbridge.msdk.out;

import android.view.ViewGroup;

public class MBSplashHandler {
    public void show(ViewGroup container) {
    }
}
