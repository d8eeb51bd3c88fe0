// Plain stand-in for the obfuscated enum com.google.android.gms.internal.mlkit_translate.zzqn of ML Kit Translation
// (not on the class path): the kind of downloaded model.
package com.google.android.gms.internal.mlkit_translate;

public enum zzqn {
    BASE_TRANSLATE
}
