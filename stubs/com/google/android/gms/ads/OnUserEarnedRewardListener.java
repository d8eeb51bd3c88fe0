// Plain stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
