// Plain stand-in for com.ironsource.ak of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

import android.app.Activity;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class ak {
    public static void q(ak target, Activity activity, String placement) {
    }

    public static void z(ak target, LevelPlayAdError error, LevelPlayAdInfo info) {
    }
}
