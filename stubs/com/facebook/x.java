// Plain stand-in for the obfuscated com.facebook.x (FacebookSdk under its obfuscated name, which the served
// facebook-core jar does not have): delegates to the served FacebookSdk.
package com.facebook;

import android.content.Context;
import java.util.concurrent.Executor;

public final class x {
    /** Log tag. */
    public static final String a = "com.facebook.FacebookSdk";

    private x() {
    }

    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    public static String b() {
        return FacebookSdk.getApplicationId();
    }

    public static Executor c() {
        return FacebookSdk.getExecutor();
    }
}
