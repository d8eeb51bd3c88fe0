// Plain stand-in for com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem of the Pangle SDK (not on the class path): only the members the app calls.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return "";
    }
}
