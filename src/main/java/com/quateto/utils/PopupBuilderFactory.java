package com.quateto.utils;

import android.app.Activity;
import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

/** The builder that the app's centre popups share: they close only through their own buttons. */
public final class PopupBuilderFactory {
    private PopupBuilderFactory() {
    }

    public static XPopup.Builder newBuilder(Activity activity) {
        return new XPopup.Builder(activity)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .shadowBgColor(Color.parseColor("#bb000000"));
    }

    public static XPopup.Builder create(Activity activity) {
        return newBuilder(activity);
    }
}
