package com.quateto.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The app's fragments: one check for whether the page is still usable, and hooks for when it shows. */
public abstract class BaseFragment extends Fragment {

    /** True while the fragment is added to an activity that is neither finishing nor destroyed. */
    public boolean isAttached() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && isAdded();
    }

    public boolean isPageInvalid() {
        return !isAttached();
    }

    public boolean isUnavailable() {
        return !isAttached();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBaseReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShown();
        onVisible();
    }

    /** The view is made. */
    public void onBaseReady() {
    }

    /** The page shows: the status bar is set for it. */
    public void onPageShown() {
        initImmersionBar();
        initStatusBar();
    }

    public void onVisible() {
    }

    public void onLoadError(int pageNum, String requestUrl) {
    }

    public void initImmersionBar() {
    }

    public void initStatusBar() {
    }
}
