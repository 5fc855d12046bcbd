/*
 * Screen size and dp conversion read the display metrics of the given context. getDeviceId
 * forwards to DeviceInfoUtils.
 */
package com.quateto.utils;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getDeviceId() {
        return DeviceInfoUtils.getInstance().getDeviceId();
    }
}
