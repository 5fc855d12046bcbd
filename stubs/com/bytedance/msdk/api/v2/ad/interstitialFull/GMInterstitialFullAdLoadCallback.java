// Stand-in for the ad SDK (com.bytedance.msdk, not served): told how a full-screen ad load went.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    default void onInterstitialFullAdLoad() {}
    default void onInterstitialFullCached() {}
    void onInterstitialFullLoadFail(AdError adError);
}
