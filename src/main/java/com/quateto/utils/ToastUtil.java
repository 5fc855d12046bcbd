/*
 * Shows short or long toasts through the application context, so no activity is needed.
 */
package com.quateto.utils;

import android.widget.Toast;

import com.quateto.app.AppApplication;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_LONG).show();
    }
}
