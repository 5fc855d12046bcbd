package com.quateto.utils;

import android.os.SystemClock;

import com.quateto.app.AppApplication;

/** The checks before a click, a dialog or an ad goes ahead. */
public final class ConditionUtil {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime = -CLICK_INTERVAL;

    private ConditionUtil() {
    }

    /** False for a click that comes within 500 ms of the last allowed one. */
    public static boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean checkCondition() {
        return isClickAllowed();
    }

    public static boolean isAllowed() {
        return isClickAllowed();
    }

    /** No dialog opens while a full-screen ad is on screen. */
    public static boolean canShowDialog() {
        return !AppApplication.isFullScreenShowing;
    }

    public static boolean canShowLifeDialog() {
        return canShowDialog();
    }

    public static boolean isDialogAllowed() {
        return canShowDialog();
    }

    /** No second full-screen ad starts while one is on screen. */
    public static boolean isAllowedShow() {
        return canShowDialog();
    }

    /** An ad may show only while the ads are not all closed. */
    public static boolean isShowConditionMet() {
        return !AppApplication.getInstance().isCloseAllAd();
    }
}
