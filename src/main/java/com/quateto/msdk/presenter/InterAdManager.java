package com.quateto.msdk.presenter;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import unnamed.BusEvent;
import unnamed.FullScreenCallback;
import unnamed.LogUtil;

/**
 * A screen's handle on the full-screen ads: hands each show on to InterFullSinglePresenter. When the ad
 * has been watched, BusEvent(scene, position) is posted on EventBus, scene being the one setAdInfo names.
 */
public class InterAdManager {
    private int sceneType;
    private String adUnitId;
    private FullScreenCallback listener;

    private InterAdManager() {
    }

    /** Makes the shared presenter now, so its first ad starts loading before the first show. */
    public static InterAdManager newInstance(Activity activity) {
        InterFullSinglePresenter.Companion.getInstance(activity);
        return new InterAdManager();
    }

    public void setAdInfo(int sceneType, String adUnitId, String extra) {
        this.sceneType = sceneType;
        this.adUnitId = adUnitId;
    }

    public void setOnAdListener(FullScreenCallback listener) {
        this.listener = listener;
    }

    public void show(int position, Activity activity, boolean unused) {
        LogUtil.d("InterAdManager", "show scene " + sceneType + " ad " + adUnitId + " at " + position);
        int scene = sceneType;
        FullScreenCallback callback = listener;
        InterFullSinglePresenter.Companion.getInstance(activity).showFullScreenVideo(position, new FullScreenCallback() {
            @Override
            public void onAdShow(int position) {
                if (callback != null) callback.onAdShow(position);
            }

            @Override
            public void onAdFinish(int position) {
                EventBus.getDefault().post(new BusEvent(scene, position));
                if (callback != null) callback.onAdFinish(position);
            }

            @Override
            public void onAdError(int position) {
                if (callback != null) callback.onAdError(position);
            }
        }, activity);
    }
}
