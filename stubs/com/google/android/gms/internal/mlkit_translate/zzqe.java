// Plain stand-in for the obfuscated enum com.google.android.gms.internal.mlkit_translate.zzqe of ML Kit Translation
// (not on the class path): the logged event type.
package com.google.android.gms.internal.mlkit_translate;

public enum zzqe {
    REMOTE_MODEL_IS_DOWNLOADED
}
