// Plain stand-in for com.applovin.sdk.AppLovinAdSize of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.sdk;

public class AppLovinAdSize {
}
