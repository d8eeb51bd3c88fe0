// Plain stand-in for the obfuscated com.facebook.internal.s (FeatureManager under its obfuscated name, which the
// served facebook-core jar does not have): delegates to the served FeatureManager.
package com.facebook.internal;

public final class s {
    private s() {
    }

    /** Whether the feature is enabled. */
    public static boolean b(FeatureManager.Feature feature) {
        return FeatureManager.isEnabled(feature);
    }
}
