/*
 * Shows each withdraw popup directly on a bare AppCompatActivity and drives it against the stub
 * server. The RTA and target popups bind Alipay when the config asks for it, and report the paid
 * amount through a callback. The fail dialog hands the channel back on retry, and the success
 * dialog styles the amount and reports which button was chosen. Kotlin callbacks are given as Java
 * lambdas that return Unit.INSTANCE.
 */
package com.quateto.shenguanji.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.model.AppConfigHolder;
import com.quateto.shenguanji.widget.RoundBackgroundSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import kotlin.Unit;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawDialogsTest {
    private StubServer server;
    private AppCompatActivity activity;
    /**
     * One-element holders that the callbacks write into. They are fields, so every test starts
     * with them empty.
     */
    private final String[] money = {null};
    private final boolean[] closed = {false};

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private void tap(BasePopupView popup, int id) {
        // Moves the clock forward a second first, so whatever the popup posts while opening has
        // run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        popup.findViewById(id).performClick();
    }

    private void waitForToast(String text) throws Exception {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonArray withdrawals() {
        return server.state("withdraw_data").getAsJsonArray("withdrawals");
    }

    private BasePopupView showRta() {
        return HomeRtaWithdrawDialog.show(activity, m -> {
            money[0] = m;
            return Unit.INSTANCE;
        }, () -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
    }

    private String text(BasePopupView popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void rtaBindsAlipayThenWithdraws() throws Exception {
        BasePopupView popup = showRta();
        assertEquals("立即提现至支付宝", text(popup, R.id.action_text));
        // The first tap's authorisation is cancelled, so nothing is paid. The second tap binds one
        // Alipay account and pays 0.30.
        AuthTask.cancelNext = true;
        tap(popup, R.id.action_button);
        waitForToast("支付宝绑定不成功，打款失败");
        assertEquals(0, withdrawals().size());
        tap(popup, R.id.action_button);
        TestSupport.waitFor(() -> money[0] != null);
        assertEquals("0.30", money[0]);
        assertEquals(1, server.state("withdraw_data").getAsJsonObject("alipay").size());
        assertFalse(popup.isShow());
        assertTrue(AppConfigHolder.getConfig().isRta_is_tx());
    }

    @Test
    public void rtaWithoutAlipayWithdrawsAtOnceAndCloseHandsOn() throws Exception {
        // When Alipay sign-in is not needed, the button reads "开心收下" and pays without binding any
        // account.
        AppConfigHolder.getConfig().setIs_show_zfb_sign_in(false);
        BasePopupView popup = showRta();
        assertEquals("开心收下", text(popup, R.id.action_text));
        tap(popup, R.id.action_button);
        TestSupport.waitFor(() -> money[0] != null);
        assertEquals("0.30", money[0]);
        assertEquals(0, server.state("withdraw_data").getAsJsonObject("alipay").size());

        popup = showRta();
        // Closing runs the close callback and dismisses the popup.
        tap(popup, R.id.tv_close);
        assertTrue(closed[0]);
        assertFalse(popup.isShow());
    }

    private BasePopupView showTarget() {
        TargetWithdrawDialog.show(activity, m -> {
            money[0] = m;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The newest child of the content view is the popup that was just shown.
        return (BasePopupView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void targetWithdrawRefusalFailedAuthorisationThenSuccessAndANewPopupWaits() throws Exception {
        AppConfigHolder.getConfig().setIs_show_zfb_sign_in(false);
        // A target withdrawal already recorded for this user makes the server refuse the next one.
        // The toast shows and the popup stays open.
        JsonObject done = new JsonObject();
        done.addProperty("uid", "10001");
        done.addProperty("type", "target");
        done.addProperty("money", "1.00");
        withdrawals().add(done);
        BasePopupView popup = showTarget();
        tap(popup, R.id.iv_withdraw_btn);
        waitForToast("支付宝打款失败，请重试");
        assertTrue(popup.isShow());

        // With the record removed, Alipay required again and the authorisation cancelled, the
        // popup gives the authorisation failure instead, and nothing is paid.
        withdrawals().remove(0);
        AppConfigHolder.getConfig().setIs_show_zfb_sign_in(true);
        AuthTask.cancelNext = true;
        tap(popup, R.id.iv_withdraw_btn);
        waitForToast("未授权成功，提现失败");
        assertEquals(0, withdrawals().size());

        // The third tap succeeds: it pays 1.00, closes the popup, and flips both config flags.
        tap(popup, R.id.iv_withdraw_btn);
        waitForToast("支付宝成功打款1元");
        assertEquals("1.00", money[0]);
        assertFalse(popup.isShow());
        assertTrue(AppConfigHolder.getConfig().isRta_is_tx());
        assertFalse(AppConfigHolder.getConfig().isIs_show_zfb_sign_in());
        money[0] = null;
        // A new target popup after the payout stays open and calls back nothing on its own.
        popup = showTarget();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(popup.isShow());
        assertNull(money[0]);
    }

    private int titleIcon(BasePopupView popup) {
        // Index 1 of the compound drawables is the one above the text, and its resource id is
        // compared.
        return shadowOf(((TextView) popup.findViewById(R.id.tv_fail_title)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void failDialogShowsChannelRetryHandsBackTypeAndCloseHandsOn() {
        int[] retried = {-1};
        // Channel 2 shows Alipay texts and channel 1 shows WeChat texts. Retry hands the channel
        // number to the callback.
        BasePopupView popup = new WithdrawFailDialog(activity, 2, type -> {
            retried[0] = type;
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE).show();
        assertEquals("支付宝打款失败", text(popup, R.id.tv_fail_title));
        assertEquals(R.mipmap.icon_zhifubao_156, titleIcon(popup));
        assertTrue(text(popup, R.id.tv_fail_hint).contains("支付宝"));
        tap(popup, R.id.tv_retry);
        assertEquals(2, retried[0]);
        assertFalse(popup.isShow());

        popup = new WithdrawFailDialog(activity, 1, type -> Unit.INSTANCE, () -> {
            closed[0] = true;
            return Unit.INSTANCE;
        }).show();
        assertEquals("微信打款失败", text(popup, R.id.tv_fail_title));
        assertEquals(R.mipmap.icon_weixin_156, titleIcon(popup));
        assertTrue(text(popup, R.id.tv_fail_hint).contains("微信"));
        tap(popup, R.id.tv_close);
        assertTrue(closed[0]);
        assertFalse(popup.isShow());
    }

    private BasePopupView showSuccess(String amount, int scene, int channel, Boolean[] choice) {
        WithdrawSuccessDialog.show(activity, amount, scene, channel, play -> {
            choice[0] = play;
            return Unit.INSTANCE;
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (BasePopupView) content.getChildAt(content.getChildCount() - 1);
    }

    private int buttonImage(BasePopupView popup) {
        return shadowOf(((ImageView) popup.findViewById(R.id.btn_tomorrow_alarm)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void successDialogStylesAmountAndConfirms() {
        Boolean[] choice = {null};
        // Amount "0" is shown as "0.00". The rounded spans start at 0, 2 and 3, so every digit
        // gets one and the decimal point does not.
        BasePopupView popup = showSuccess("0", 0, 1, choice);
        assertEquals("微信提现", text(popup, R.id.tv_withdraw_type));
        Spanned amount = (Spanned) ((TextView) popup.findViewById(R.id.tv_withdraw_amount)).getText();
        assertEquals("0.00", amount.toString());
        StringBuilder marked = new StringBuilder();
        for (RoundBackgroundSpan span : amount.getSpans(0, amount.length(), RoundBackgroundSpan.class)) {
            marked.append(amount.getSpanStart(span));
        }
        assertEquals("023", marked.toString());
        // Scene 0 shows the reminder image, and its button reports true. Scene 1 shows the take
        // image and reports false.
        assertEquals(R.mipmap.btn_alert_tomorrow, buttonImage(popup));
        tap(popup, R.id.btn_tomorrow_alarm);
        assertEquals(Boolean.TRUE, choice[0]);

        popup = showSuccess("0.30", 1, 2, choice);
        assertEquals("支付宝提现", text(popup, R.id.tv_withdraw_type));
        assertEquals(R.mipmap.btn_tomorrow_take, buttonImage(popup));
        tap(popup, R.id.btn_tomorrow_alarm);
        assertEquals(Boolean.FALSE, choice[0]);
        assertFalse(popup.isShow());

        popup = showSuccess("0.30", 0, 1, choice);
        // The choice is cleared first, so the false after close proves that close reported it.
        choice[0] = null;
        tap(popup, R.id.tv_close);
        assertEquals(Boolean.FALSE, choice[0]);
    }
}
