// Plain stand-in for com.applovin.impl.sdk.network.d of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk.network;

public class d {
}
