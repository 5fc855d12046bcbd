/*
 * postDelayed runs a task on the main thread after the delay and logs any RuntimeException the
 * task throws, so the exception does not crash the app.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static void postDelayed(SafeRunnable task, long delayMillis) {
        HANDLER.postDelayed(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e("MainThreadHandler", "task failed", e);
            }
        }, delayMillis);
    }
}
