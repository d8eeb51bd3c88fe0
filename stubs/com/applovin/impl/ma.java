// Plain stand-in for com.applovin.impl.ma of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl;

import org.json.JSONObject;

public class ma {
    public static void a(ma target, String name, la entry, Object value, JSONObject json) {
    }
}
