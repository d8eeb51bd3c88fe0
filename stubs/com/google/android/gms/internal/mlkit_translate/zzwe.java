// Plain stand-in for the obfuscated class com.google.android.gms.internal.mlkit_translate.zzwe of ML Kit Translation
// (not on the class path): a log event ready for the event logger.
package com.google.android.gms.internal.mlkit_translate;

public final class zzwe {
    private final zzqf event;

    zzwe(zzqf event) {
        this.event = event;
    }
}
