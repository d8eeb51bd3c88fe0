// Plain stand-in for com.applovin.impl.sdk.AppLovinError of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.impl.sdk;

public class AppLovinError {
}
