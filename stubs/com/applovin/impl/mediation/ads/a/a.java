// Plain stand-in for com.applovin.impl.mediation.ads.a.a of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation.ads.a;

public interface a {
}
