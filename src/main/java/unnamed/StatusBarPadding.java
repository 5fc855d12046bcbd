package unnamed;

import android.view.View;

public final class StatusBarPadding {
    private StatusBarPadding() {
    }

    /** Moves the view's content below a status bar of the given height. */
    public static void setPadding(View view, int statusBarHeight) {
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
