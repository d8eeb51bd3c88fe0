// Plain stand-in for the obfuscated builder com.google.android.gms.internal.mlkit_translate.zzps of ML Kit
// Translation (not on the class path): model download details of a log event.
package com.google.android.gms.internal.mlkit_translate;

public final class zzps {
    private zzqn modelType;
    private Boolean downloaded;

    /** Whether the model is downloaded. */
    public zzps zza(boolean downloaded) {
        this.downloaded = downloaded;
        return this;
    }

    /** The model type. */
    public zzps zzb(zzqn modelType) {
        this.modelType = modelType;
        return this;
    }

    /** Builds the details. */
    public zzps zzc() {
        return this;
    }
}
