// Plain stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar of Firebase Sessions (not on the class
// path), with the obfuscated component factories the app calls: Firebase Sessions is not part of this build, so
// each factory creates nothing.
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {
    public static Object a(Object container) {
        return null;
    }

    public static Object b(Object container) {
        return null;
    }

    public static Object c(Object container) {
        return null;
    }

    public static Object d(Object container) {
        return null;
    }
}
