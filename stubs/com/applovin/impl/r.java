// Plain stand-in for com.applovin.impl.r of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.app.Activity;

public class r {
    public interface b {
        void a(Activity activity);
    }
}
