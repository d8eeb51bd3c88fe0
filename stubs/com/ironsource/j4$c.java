// Plain stand-in for com.ironsource.j4$c of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

public class j4$c {
    public static void c(j4 target, String id, j4.d listener) {
    }
}
