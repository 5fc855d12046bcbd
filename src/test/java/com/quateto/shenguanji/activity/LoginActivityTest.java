/*
 * Drives LoginActivity against the stub server, whose data is restored before every test. Each
 * test triggers skip, a WeChat answer, a WeChat event, or the Alipay login. It then checks which
 * screen was started, the latest toast, and what the server recorded. Delayed posts only run when
 * the main looper's clock is advanced, so the helpers move simulated time forward while they wait.
 */
package com.quateto.shenguanji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonPrimitive;
import com.orhanobut.hawk.Hawk;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.model.AppConfigHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import server.StubServer;
import unnamed.WechatAuthEvent;
import unnamed.WechatConstants;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The state a login answer must carry. An answer with another state, such as a bind state, is
     * ignored.
     */
    private static final String LOGIN_STATE = String.valueOf(WechatConstants.LOGIN_CODE);
    private StubServer server;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Restores the server data, click timing and the EventBus for every test, and waits until
        // the config has loaded.
        server = TestSupport.startServer();
    }

    /** Closes the page of the test before, which would hear EventBus events too. */
    private LoginActivity open() {
        close();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void close() {
        if (controller != null) {
            // Takes the page through pause, stop and destroy. Clearing the controller keeps the
            // @After call from destroying the page a second time after open has done so.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Lets the clock run (delayed posts) until the login page starts a screen. */
    private Intent startedScreen() throws Exception {
        TestSupport.waitFor(() -> {
            // Each poll moves simulated time forward 100 ms, so delays of several seconds pass
            // well within waitFor's 5 s real-time limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        // Peeking first leaves the intent in place. This get then consumes it, so a later check
        // sees only screens started afterwards.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    /** A first start: nothing cached, and the page opens before the config that the app asked for arrives. */
    @Test
    public void balanceFollowsTheConfigWhenItArrives() throws Exception {
        // Clearing the cached config and everything in Hawk makes this look like a first start
        // with nothing stored.
        Field current = AppConfigHolder.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
        Hawk.deleteAll();
        TextView money = open().mDatabind.tvMoney;
        assertEquals("0.00元", money.getText().toString());
        // "66.60" must show as "66.60元", and "0" as "0.00元". Zero therefore gets two decimals
        // while other values keep their own form.
        for (String value : new String[]{"66.60", "0"}) {
            server.state("user").addProperty("money", value);
            AppConfigHolder.refresh(null); // as AppApplication.onCreate asks for it
            TestSupport.waitFor(() -> money.getText().toString().equals(value.equals("0") ? "0.00元" : value + "元"));
        }
        Spanned text = (Spanned) money.getText();
        AbsoluteSizeSpan span = text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
        // The size span starts at the last character, so it covers only "元". For "0.00元", with
        // length 5, the span starts at 4.
        assertEquals(text.length() - 1, text.getSpanStart(span));
    }

    @Test
    public void skipOpensHomeAndFinishes() throws Exception {
        open().mDatabind.tvBtnJump.performClick();
        assertHome(startedScreen());
        // The page finishes only after simulated time passes, not at the moment Home is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatAnswerLogsInAndOpensHome() throws Exception {
        open();
        TestSupport.wechatAnswers("wx-code-1", LOGIN_STATE);
        assertHome(startedScreen());
        assertEquals("微信登录成功", ShadowToast.getTextOfLatestToast());
        // The server keeps every login code it has used, which shows that the code reached it.
        assertTrue(server.state("login_codes").getAsJsonArray("used").contains(new JsonPrimitive("wx-code-1")));
    }

    @Test
    public void wechatEventWithEmptyCodeOrOtherStateIsIgnored() throws Exception {
        open();
        EventBus.getDefault().post(new WechatAuthEvent("", LOGIN_STATE));
        EventBus.getDefault().post(new WechatAuthEvent("wx-code-2", "wechat_sdk_bind_1"));
        // A real pause plus a second of looper time gives a wrongly accepted event time to reach
        // the server before the checks run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, server.state("login_codes").getAsJsonArray("used").size());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wechatLoginRefusedByServerToastsFailure() throws Exception {
        // Marking the code as already used makes the server refuse this login.
        server.state("login_codes").getAsJsonArray("used").add("wx-code-3");
        open();
        TestSupport.wechatAnswers("wx-code-3", LOGIN_STATE);
        TestSupport.waitFor(() -> "微信登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void alipayLoginForRtaTargetWithdrawsThenOpensHome() throws Exception {
        // With the default server data, the Alipay login pays out 1 yuan first. It then turns the
        // Alipay sign-in flag off and the RTA flag on.
        open().mDatabind.dctvAlipayLogin.performClick();
        assertHome(startedScreen());
        assertEquals("支付宝成功打款1元", ShadowToast.getTextOfLatestToast());
        assertFalse(AppConfigHolder.getConfig().isIs_show_zfb_sign_in());
        assertTrue(AppConfigHolder.getConfig().isRta_is_tx());
        assertEquals(1, server.state("withdraw_data").getAsJsonArray("withdrawals").size());
    }

    @Test
    public void nextAlipayLoginAfterThePaidWithdrawalOpensHomeAtOnce() throws Exception {
        open().mDatabind.dctvAlipayLogin.performClick();
        assertHome(startedScreen());
        boolean[] loaded = {false};
        // Reloading the config after the paid withdrawal stands in for the next app start. The
        // second login must not withdraw again, so the count stays at 1.
        AppConfigHolder.refresh(() -> loaded[0] = true); // the next start's config
        TestSupport.waitFor(() -> loaded[0]);
        open().mDatabind.dctvAlipayLogin.performClick();
        assertHome(startedScreen());
        assertEquals("支付宝登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state("withdraw_data").getAsJsonArray("withdrawals").size());
    }

    @Test
    public void alipayCancelledToastsFailure() throws Exception {
        // The next Alipay authorisation returns cancelled.
        AuthTask.cancelNext = true;
        open().mDatabind.dctvAlipayLogin.performClick();
        TestSupport.waitFor(() -> "支付宝登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed Alipay login the sign-in flag stays set, so the next try asks again.
        assertTrue(AppConfigHolder.getConfig().isIs_show_zfb_sign_in());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hiddenWechatLoginShowsAfterThreeSeconds() {
        View group = open().mDatabind.gpWechatLogin;
        // Two seconds after opening, the WeChat group is still gone. It shows after the third
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, group.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, group.getVisibility());
    }
}
