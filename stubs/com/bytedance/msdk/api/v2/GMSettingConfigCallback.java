// Stand-in for the ad SDK (com.bytedance.msdk, not served): told when the ad config has loaded.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
