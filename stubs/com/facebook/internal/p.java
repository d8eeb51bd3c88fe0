// Plain stand-in for the obfuscated com.facebook.internal.p (FeatureManager's feature-check callback under its
// obfuscated name, which the served facebook-core jar does not have).
package com.facebook.internal;

public interface p {
    /** The feature check completed; enabled tells whether the feature is on. */
    void f(boolean enabled);
}
