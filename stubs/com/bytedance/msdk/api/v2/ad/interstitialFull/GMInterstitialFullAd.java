// Stand-in for the ad SDK (com.bytedance.msdk, not served). A load of a non-empty ad unit id reports
// loaded and cached on the main thread, as the network "pangle"; an empty id fails to load. showAd
// reports shown, then closed; nothing is drawn. A destroyed ad reports nothing.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private static int requestCount;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMInterstitialFullAdListener listener;
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;
    private boolean destroyed;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        main.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onInterstitialFullLoadFail(new AdError(40001, "empty ad unit id"));
                return;
            }
            ready = true;
            ecpmInfo = new GMAdEcpmInfo("pangle", adUnitId, "100.00", "req" + (++requestCount));
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            main.post(() -> { if (listener != null) listener.onInterstitialFullShowFail(new AdError(40002, "not ready")); });
            return;
        }
        ready = false;
        main.post(() -> { if (listener != null) listener.onInterstitialFullShow(); });
        main.post(() -> { if (listener != null) listener.onInterstitialFullClosed(); });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    /** A destroyed ad reports nothing more, not even a load that was under way. */
    public void destroy() {
        destroyed = true;
        ready = false;
        listener = null;
    }
}
