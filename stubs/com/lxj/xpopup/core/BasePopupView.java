/*
 * Stand-in for XPopup (com.lxj.xpopup, not served): a popup is a view laid over the activity's content.
 * show() adds it, builds its content and runs onCreate() once, then onShow(); dismiss() removes it and
 * runs onDestroy(). It is a LifecycleOwner, created on show and destroyed on dismiss.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Builds the popup's content the first time it shows. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDestroy() {
    }

    /**
     * show() plays no entry animation: popupInfo.popupAnimation is never read and the shadow
     * colour is set at once, unlike XPopup, which animates the content and the shadow in.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Activity activity = activityOf(getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        setBackgroundColor(popupInfo.shadowBgColor);
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycle = new LifecycleRegistry(this);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        if (Boolean.TRUE.equals(popupInfo.dismissOnBackPressed) && activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dismiss();
                }
            });
        }
        onShow();
        return this;
    }

    /**
     * The view is removed at once, with no exit animation, unlike XPopup, which plays its dismiss
     * animation before removing the popup.
     */
    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
