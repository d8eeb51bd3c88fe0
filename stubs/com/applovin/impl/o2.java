// Plain stand-in for com.applovin.impl.o2 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import android.os.Bundle;

public class o2 {
    public interface a<T> {
        T a(Bundle bundle);
    }
}
