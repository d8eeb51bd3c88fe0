// Plain stand-in for com.ironsource.wq of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

import kotlin.jvm.internal.Ref;

public class wq {
    public static void b(Ref.ObjectRef<?> result, String value) {
    }
}
