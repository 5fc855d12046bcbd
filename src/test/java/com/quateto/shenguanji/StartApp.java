/*
 * Runs one activity until it has settled and reports what it shows. It starts the stub server,
 * builds the activity, and lets the main looper run for 1.5 s. It then prints every visible text
 * of the window and each shown dialog, and draws them all into a single PNG. Native graphics mode
 * is what makes draw produce real pixels.
 */
package com.quateto.shenguanji;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric with the stub server running (README: "Start the app"): the launcher
 * activity, or the one named by -Dactivity=..., prints the text on its screen and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        String name = System.getProperty("activity", "com.quateto.shenguanji.activity.LoginActivity");
        // asSubclass fails at once if the named class is not an Activity. setup takes the activity
        // through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // The condition turns true only after 1.5 s of real time, and the main looper runs
        // meanwhile. This must stay under waitFor's 5 s limit.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        printTexts(root);
        // The size comes from the decor view, so this depends on the window having been laid out
        // with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog has a window of its own: it is drawn over the dimmed page, in the middle
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View window = dialog.getWindow().getDecorView();
            // Skips dialogs that were dismissed or never laid out, whose zero width would give
            // nothing to draw.
            if (dialog.isShowing() && window.getWidth() > 0) {
                System.out.println("== dialog:");
                printTexts(window);
                // A half-transparent black layer dims the page that was drawn so far, and then the
                // dialog is drawn on top.
                canvas.drawColor(0x88000000);
                canvas.save();
                // Centres the dialog. For example, a 1080-wide page and a 900-wide dialog give a
                // left offset of 90.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
            }
        }
        String file = System.getProperty("screenshot", "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }

    /**
     * Walks the view tree depth-first. isShown also checks every ancestor, so a hidden subtree is
     * skipped whole, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
