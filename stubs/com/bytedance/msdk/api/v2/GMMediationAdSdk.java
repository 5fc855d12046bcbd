// Stand-in for the ad SDK (com.bytedance.msdk, not served): started by the app, its config is there at once.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    /** Starts the SDK: the config loads, and whoever waited for it is told. */
    public static void initialize(Context context) {
        configLoaded = true;
        for (GMSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
        waiting.clear();
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        } else {
            waiting.add(callback);
        }
    }
}
