/*
 * Converts dp to pixels by the system display density, rounding to nearest.
 */
package unnamed;

import android.content.res.Resources;

public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
