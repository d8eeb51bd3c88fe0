// Plain stand-in for the obfuscated com.facebook.internal.i0 (Utility under its obfuscated name, which the served
// facebook-core jar does not have): delegates to the served Utility.
package com.facebook.internal;

public final class i0 {
    private i0() {
    }

    /** Whether data processing is restricted. */
    public static boolean C() {
        return Utility.isDataProcessingRestricted();
    }

    /** Runs runnable off the UI thread. */
    public static void N(Runnable runnable) {
        Utility.runOnNonUiThread(runnable);
    }
}
