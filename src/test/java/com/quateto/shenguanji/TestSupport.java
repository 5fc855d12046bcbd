package com.quateto.shenguanji;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.quateto.shenguanji.model.AppConfigHolder;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stub server for the tests, and a wait for answers that come back from it. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server once, puts its data back as the files have it, and loads the config from it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(8777);
        server.reset();
        boolean[] loaded = {false};
        AppConfigHolder.refresh(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
