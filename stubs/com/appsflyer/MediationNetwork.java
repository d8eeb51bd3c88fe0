// Plain stand-in for com.appsflyer.MediationNetwork of the AppsFlyer SDK (not on the class path).
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB
}
