// Plain stand-in for com.applovin.sdk.AppLovinSdk of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.sdk;

public class AppLovinSdk {
}
