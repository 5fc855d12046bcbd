// Stand-in for the ad SDK (com.bytedance.msdk, not served): the request of a full-screen ad (options not kept).
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

public class GMAdSlotInterstitialFull {
    public static class Builder {
        /**
         * Each setter drops its argument; the built slot holds none of the options the SDK's
         * builder stores.
         */
        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.Option option) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setCustomData(Map<String, String> data) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }

        public GMAdSlotInterstitialFull build() {
            return new GMAdSlotInterstitialFull();
        }
    }
}
