/*
 * Static wrappers over ToastUtil. show picks the long or short toast by isLong, and both success
 * methods pass straight to show with no change in style.
 */
package com.quateto.shenguanji.hepler;

import com.quateto.utils.ToastUtil;

public final class ToastHelper {
    /**
     * Private so the class is used only through its static methods.
     */
    private ToastHelper() {
    }

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void show(String msg, boolean isLong) {
        if (isLong) {
            ToastUtil.showLong(msg);
        } else {
            ToastUtil.show(msg);
        }
    }

    public static void showSuccess(String msg, boolean isLong) {
        show(msg, isLong);
    }

    public static void showSuccessToast(String msg, boolean isLong) {
        show(msg, isLong);
    }
}
