// Plain stand-in for the obfuscated com.facebook.internal.y (FetchedAppSettingsManager under its obfuscated name,
// which the served facebook-core jar does not have): reads the served FetchedAppSettingsManager.
package com.facebook.internal;

public final class y {
    private y() {
    }

    /** The app's server settings, or null when none are known. */
    public static AppSettings k(String applicationId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery);
        return settings == null ? null : new AppSettings(settings.supportsImplicitLogging(), settings.getRawAamRules());
    }

    /** The fields of the app settings the app reads. */
    public static final class AppSettings {
        /** Whether implicit logging is supported. */
        public final boolean a;
        /** The raw AAM rules JSON. */
        public final String j;

        AppSettings(boolean supportsImplicitLogging, String rawAamRules) {
            this.a = supportsImplicitLogging;
            this.j = rawAamRules;
        }
    }
}
