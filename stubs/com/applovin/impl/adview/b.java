// Plain stand-in for com.applovin.impl.adview.b of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.adview;

public class b {
}
