package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK, not served):
 * the reward handed to OnUserEarnedRewardListener; no member of it is read.
 */
public interface RewardItem {
}
