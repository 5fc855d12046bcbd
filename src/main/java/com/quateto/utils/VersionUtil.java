/*
 * Compares the installed version code against a bound. The code is read fresh on each call, and
 * both bounds are inclusive.
 */
package com.quateto.utils;

import android.content.pm.PackageManager;

import com.quateto.app.AppApplication;

/** The app's version code against the versions that features start or stop at. */
public final class VersionUtil {
    private VersionUtil() {
    }

    public static int getCurrent() {
        try {
            return AppApplication.getAppContext().getPackageManager()
                    .getPackageInfo(AppApplication.getAppContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup counts as version 0, so isAtLeast is false for any positive bound
            // and isWithinLimit is true for any bound of zero or more.
            return 0;
        }
    }

    public static boolean isAtLeast(int version) {
        return getCurrent() >= version;
    }

    public static boolean isWithinLimit(int version) {
        return getCurrent() <= version;
    }
}
