package com.quateto.shenguanji;

import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quateto.app.AppApplication;
import com.quateto.shenguanji.model.AppConfigHolder;
import com.quateto.shenguanji.wxapi.WXEntryActivity;
import com.quateto.utils.ConditionUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.ApiClient;

/** The stub server for the tests, and a wait for answers that come back from it. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the server once, puts its data back as the files have it, and loads the config from it. */
    public static StubServer startServer() throws Exception {
        StubServer server = null;
        // another test run on this machine may hold the port for a while: wait for it
        long end = System.currentTimeMillis() + 300_000;
        while (server == null) {
            try {
                server = StubServer.start(8777);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        // the config that the application asked for at its start must land before the test's own; a request
        // handed to an idle thread is counted only once that thread runs it, so the pool must stay idle a while
        Field requests = ApiClient.class.getDeclaredField("EXECUTOR");
        requests.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) requests.get(null);
        long[] idleSince = {System.currentTimeMillis()};
        waitFor(() -> {
            if (executor.getCompletedTaskCount() != executor.getTaskCount()) {
                idleSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - idleSince[0] > 100;
        });
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        server.reset();
        // each test's clock starts again, so no click of an earlier test may count as recent
        Field lastClick = ConditionUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        AppApplication.isFullScreenShowing = false;
        // as in a new process, a new EventBus: the pages of earlier tests stay registered on the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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

    /** WeChat answering an authorisation request: its message to WXEntryActivity, as the OpenSDK sends it. */
    public static void wechatAnswers(String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent message = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, message).setup();
    }
}
