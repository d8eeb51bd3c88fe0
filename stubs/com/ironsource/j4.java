// Plain stand-in for com.ironsource.j4 of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

public class j4 {
    public static class d {
    }
}
