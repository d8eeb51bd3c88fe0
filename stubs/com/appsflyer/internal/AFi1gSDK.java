// Plain stand-in for the obfuscated class com.appsflyer.internal.AFi1gSDK of the AppsFlyer SDK (not on the class path).
package com.appsflyer.internal;

public class AFi1gSDK {
}
