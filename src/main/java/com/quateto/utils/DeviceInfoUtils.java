/*
 * One shared instance, reached through getInstance or instance alike, reads the ids and the
 * version from the application context on each call and caches nothing.
 */
package com.quateto.utils;

import android.content.pm.PackageManager;
import android.provider.Settings;

import com.quateto.app.AppApplication;
import com.quateto.shenguanji.bean.AppConfigBean;
import com.quateto.shenguanji.model.AppConfigHolder;

/** The device's and the user's ids, and the app's version. */
public final class DeviceInfoUtils {
    private static final DeviceInfoUtils INSTANCE = new DeviceInfoUtils();

    private DeviceInfoUtils() {
    }

    public static DeviceInfoUtils getInstance() {
        return INSTANCE;
    }

    public static DeviceInfoUtils instance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(AppApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID comes back as an empty string, never null.
        return id == null ? "" : id;
    }

    public String getUserId() {
        AppConfigBean.UserDataBean user = AppConfigHolder.getUserData();
        // Empty both when no user data is held and when that data has no uid.
        return user == null || user.getUid() == null ? "" : user.getUid();
    }

    public String getVersion() {
        try {
            return AppApplication.getAppContext().getPackageManager()
                    .getPackageInfo(AppApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup gives an empty version.
            return "";
        }
    }
}
