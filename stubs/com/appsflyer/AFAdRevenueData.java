// Plain stand-in for com.appsflyer.AFAdRevenueData of the AppsFlyer SDK (not on the class path).
package com.appsflyer;

public final class AFAdRevenueData {
    public AFAdRevenueData(String monetizationNetwork, MediationNetwork mediationNetwork, String currencyIso4217Code,
                           double revenue) {
    }
}
