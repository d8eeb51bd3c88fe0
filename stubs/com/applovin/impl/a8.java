// Plain stand-in for com.applovin.impl.a8 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.os.Bundle;

public class a8 {
    public static o2 c(Bundle bundle) {
        return new o2();
    }
}
