// Stand-in for the ad SDK (com.bytedance.msdk, not served): told what a full-screen ad on screen does.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();
    void onInterstitialFullClosed();
    default void onInterstitialFullShowFail(AdError adError) {}
    default void onInterstitialFullClick() {}
    default void onAdLeftApplication() {}
    default void onAdOpened() {}
    default void onRewardVerify(RewardItem rewardItem) {}
    default void onSkippedVideo() {}
    default void onVideoComplete() {}
    default void onVideoError() {}
}
