// Plain stand-in for com.google.android.gms.ads.rewarded.RewardItem of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
