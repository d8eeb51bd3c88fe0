// Plain stand-in for the obfuscated com.facebook.p0 (UserSettingsManager under its obfuscated name, which the served
// facebook-core jar does not have): delegates to the served UserSettingsManager.
package com.facebook;

public final class p0 {
    private p0() {
    }

    /** Whether app events may be logged automatically. */
    public static boolean c() {
        return UserSettingsManager.getAutoLogAppEventsEnabled();
    }
}
