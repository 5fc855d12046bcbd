/*
 * Runs once per process: stores itself in the static instance, sets up Hawk storage with no
 * encryption, starts the mediation ad SDK and asks AppConfigHolder for a fresh configuration. The
 * static getters hand out that one object, so they work only after onCreate has run. The flags
 * kept here are plain fields that last only as long as the process.
 */
package com.quateto.app;

import android.app.Application;
import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.quateto.shenguanji.model.AppConfigHolder;

/** The app: starts Hawk, the ad SDK and the configuration, and keeps the app-wide flags that screens share. */
public class AppApplication extends Application {
    public static AppApplication instance;
    /** True while a full-screen ad is on screen. */
    public static boolean isFullScreenShowing;

    private boolean loginShowing;
    private boolean wxAuthorizing;
    private boolean needSignIn;
    private boolean lockShowing;
    private int positionType;
    private boolean closeAllAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the storage, SDK and config calls, so anything those calls reach can already
        // use getInstance or getAppContext.
        instance = this;
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        GMMediationAdSdk.initialize(this);
        AppConfigHolder.INSTANCE.refresh(null);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static AppApplication instance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public boolean isLoginShowing() {
        return loginShowing;
    }

    public void setLoginShowing(boolean loginShowing) {
        this.loginShowing = loginShowing;
    }

    public void setWxAuthorizing(boolean wxAuthorizing) {
        this.wxAuthorizing = wxAuthorizing;
    }

    public void setNeedSignIn(boolean needSignIn) {
        this.needSignIn = needSignIn;
    }

    public void setLockShowing(boolean lockShowing) {
        this.lockShowing = lockShowing;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public boolean isCloseAllAd() {
        return closeAllAd;
    }

    public void setCloseAllAd(boolean closeAllAd) {
        this.closeAllAd = closeAllAd;
    }
}
