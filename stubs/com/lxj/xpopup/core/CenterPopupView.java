/* Stand-in for XPopup (com.lxj.xpopup, not served): a popup whose layout sits in the middle of the screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View popupImplView;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        centerPopupContainer.setClickable(true);
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
        centerPopupContainer.addView(popupImplView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(centerPopupContainer, params);
        int width = popupImplView.getLayoutParams().width;
        // Only maxWidth is applied; popupInfo.maxHeight is ignored in this stub, unlike XPopup,
        // which also caps the popup's height.
        if (popupInfo.maxWidth > 0 && (width == LayoutParams.MATCH_PARENT || width > popupInfo.maxWidth)) {
            popupImplView.getLayoutParams().width = popupInfo.maxWidth;
        }
    }
}
