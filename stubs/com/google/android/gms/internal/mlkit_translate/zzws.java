// Plain stand-in for the obfuscated class com.google.android.gms.internal.mlkit_translate.zzws of ML Kit Translation
// (not on the class path): wraps a log event for the event logger.
package com.google.android.gms.internal.mlkit_translate;

public final class zzws {
    private zzws() {
    }

    public static zzwe zzf(zzqf event) {
        return new zzwe(event);
    }
}
