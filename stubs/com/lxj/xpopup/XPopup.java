/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): the Builder with the members this app calls. The app
 * calls four options under scrambled names whose meaning its calls do not show; they are kept under those names.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {
    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.maxHeight = maxHeight;
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Options of the real library that this stand-in does not act on. */
        public Builder ᴸ(boolean option) {
            return this;
        }

        public Builder ᦛ(boolean option) {
            return this;
        }

        public Builder ᎊ(boolean option) {
            return this;
        }

        public Builder ང(boolean option) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
