// Plain stand-in for com.ironsource.ag of the IronSource SDK (not on the class path): only the members the app calls.
package com.ironsource;

public class ag {
}
