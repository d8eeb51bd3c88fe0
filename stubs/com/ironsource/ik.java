// Plain stand-in for com.ironsource.ik of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

import android.app.Activity;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class ik {
    public static void r(IronSourceError error, ik target, LevelPlayAdInfo info) {
    }

    public static void g(ik target, String placement, Activity activity) {
    }
}
