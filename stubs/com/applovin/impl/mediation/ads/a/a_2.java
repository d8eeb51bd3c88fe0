// Plain stand-in for com.applovin.impl.mediation.ads.a.a_2 of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.mediation.ads.a;

public interface a_2 {
}
