/*
 * One shared object keeps the target and listener set on it. Each loadRewardVideo call copies both
 * at its start, so later setConfig or setListener calls do not affect an ad already requested. The
 * ad is a full-screen ad under the reward ad id, shown as soon as it is cached. On close it is
 * destroyed, the event is posted and onAdFinish is called. A load failure only calls onAdError and
 * posts nothing.
 */
package com.quateto.msdk.presenter;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdIdUtils;
import unnamed.BusEvent;
import unnamed.FullScreenCallback;

/**
 * Reward videos. Each request loads an ad and shows it; when it closes, BusEvent(type, target) is
 * posted on EventBus, type being the one the request names and target the one set by setConfig.
 */
public class AdManager {
    private static AdManager instance;
    private int target;
    private FullScreenCallback listener;

    /**
     * Made lazily once, under the class lock, so two threads cannot create two instances.
     */
    public static synchronized AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setConfig(int target, String adUnitId, String extra) {
        this.target = target;
    }

    public void setListener(FullScreenCallback listener) {
        this.listener = listener;
    }

    public void loadRewardVideo(int type, Activity activity, boolean unused) {
        final int eventTarget = target;
        final FullScreenCallback callback = listener;
        GMInterstitialFullAd ad = new GMInterstitialFullAd(activity, AdIdUtils.getRewardAdId());
        ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                if (callback != null) callback.onAdShow(type);
            }

            @Override
            public void onInterstitialFullClosed() {
                // Destroyed before posting, so event listeners and the callback must not touch
                // this ad.
                ad.destroy();
                EventBus.getDefault().post(new BusEvent(type, eventTarget));
                if (callback != null) callback.onAdFinish(type);
            }
        });
        GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull.Builder()
                .setRewardName("金币")
                .setRewardAmount(3)
                .build();
        ad.loadAd(slot, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullCached() {
                ad.showAd(activity);
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                if (callback != null) callback.onAdError(type);
            }
        });
    }
}
