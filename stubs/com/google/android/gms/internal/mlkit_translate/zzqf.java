// Plain stand-in for the obfuscated builder com.google.android.gms.internal.mlkit_translate.zzqf of ML Kit
// Translation (not on the class path): a log event.
package com.google.android.gms.internal.mlkit_translate;

public final class zzqf {
    private zzps downloadDetails;

    /** Sets the model download details. */
    public zzqf zzh(zzps downloadDetails) {
        this.downloadDetails = downloadDetails;
        return this;
    }
}
