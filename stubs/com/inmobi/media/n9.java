// Plain stand-in for com.inmobi.media.n9 of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import kotlin.jvm.internal.Ref;

public class n9 {
    public static void a(Ref.BooleanRef finished, n9 target, int copyResult) {
    }
}
