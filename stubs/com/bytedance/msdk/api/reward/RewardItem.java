// Stand-in for the ad SDK (com.bytedance.msdk, not served): the reward of a rewarded ad.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public interface RewardItem {
    Map<String, Object> getCustomData();
}
