/*
 * Runs a task on the main thread's looper after the given delay in milliseconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
