/*
 * Seeds the stub server's home data, opens HomeActivity, and follows its popup queue. The new-user
 * red pack leads to the seven-day sign-in. Taking a day withdraws through WeChat or Alipay, then a
 * success or fail dialog follows, and calendar reminders and permission answers are faked. Popups
 * are looked for in two places: popup views added to the activity's content view, and fragments of
 * the home page's child fragment manager. Every wait polls while moving the looper clock forward.
 */
package com.quateto.shenguanji.dialog;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.JsonParser;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.activity.HomeActivity;
import com.quateto.shenguanji.fragment.HomePageFragment;
import com.quateto.umeng.auth.activity.MessageAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The newer sign-in and its withdrawal, and the game tasks' rewards, driven from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    private StubServer server;
    private HomeActivity home;
    private HomePageFragment page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // By default the queue opens the new user's red pack first and the red pack dialog after
        // it. Some tests replace this list.
        server.state("home_index").add("popups", JsonParser.parseString("[\"newer_red\",\"red_pack\"]"));
        // Phone state is granted by default. One test denies it to check that the withdrawal waits
        // for the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
    }

    private void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(() -> {
            // Each poll advances simulated time by 100 ms, so delayed posts and popup animations
            // run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private void openHome() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home page fragment is the one placed in the activity's content container.
        page = (HomePageFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The new user's red pack leads into the newer sign-in. */
    private NewerSignInDialog openSignIn() throws Exception {
        openHome();
        waitFor(() -> shown(UserNewRedDialog.class) != null);
        shown(UserNewRedDialog.class).requireView().findViewById(R.id.btn_new_red_take).performClick();
        waitFor(() -> popup(NewerSignInDialog.class) != null);
        return popup(NewerSignInDialog.class);
    }

    private <T> T popup(Class<T> type) {
        ViewGroup content = home.findViewById(android.R.id.content);
        // Searches from the last child, so the newest popup of a type is found first.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // Counts a fragment only while it has a view, so a dismissed dialog whose view is gone
            // is not returned.
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void answerPermissions(int... results) {
        // Replays the last permission request with the given results, as the system would call
        // back. The number of results must match the number of permissions requested.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private boolean signed(int day) {
        // Days are counted from 1, so day 1 reads index 0 of the server's daily_gold list.
        return server.state("homedlg_sign").getAsJsonArray("daily_gold").get(day - 1).getAsJsonObject().get("signed").getAsBoolean();
    }

    @Test
    public void signInWithdrawsThenConfirmAddsTheCalendarReminder() throws Exception {
        NewerSignInDialog dialog = openSignIn();
        // Seven day cells, and the first day offers 0.30.
        assertEquals(7, ((ViewGroup) dialog.findViewById(R.id.ll_days)).getChildCount());
        assertEquals("领取今日0.30元", text(dialog, R.id.tv_take));

        dialog.findViewById(R.id.tv_take).performClick();
        waitFor(() -> popup(WithdrawSuccessDialog.class) != null);
        WithdrawSuccessDialog success = popup(WithdrawSuccessDialog.class);
        assertEquals("0.30", text(success, R.id.tv_withdraw_amount));
        // Once the success dialog is up, the sign-in dialog is closed and the server has day 1
        // signed.
        assertFalse(dialog.isShow());
        assertTrue(signed(1));

        ShadowContentResolver resolver = shadowOf(home.getContentResolver());
        // A fake calendar cursor whose moveToFirst succeeds and whose every getLong returns 3. The
        // inserted event is therefore expected to carry calendar id 3.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 3;
            }

            @Override
            public void close() {
            }
        });
        success.findViewById(R.id.btn_tomorrow_alarm).performClick();
        // The permissions are granted before the callback, so any check the app makes after the
        // answer also sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_CALENDAR, READ_CALENDAR);
        answerPermissions(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> "已成功添加至日历".equals(ShadowToast.getTextOfLatestToast()));
        ShadowContentResolver.InsertStatement event = resolver.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getUri());
        assertEquals(3L, (long) event.getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
        // After the reminder is added, the queue moves on to the red pack dialog.
        waitFor(() -> shown(ShowRedPackDialogFragment.class) != null);
    }

    @Test
    public void withoutPhoneStateTheWithdrawWaitsForTheAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(READ_PHONE_STATE);
        NewerSignInDialog dialog = openSignIn();
        dialog.findViewById(R.id.tv_take).performClick();
        // Without phone state, tapping take first asks for it. Even a denial lets the withdrawal
        // go on.
        assertArrayEquals(new String[]{READ_PHONE_STATE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        answerPermissions(PackageManager.PERMISSION_DENIED);
        waitFor(() -> popup(WithdrawSuccessDialog.class) != null);
        assertTrue(signed(1));
    }

    @Test
    public void messageAuthOpensItsPage() throws Exception {
        // A non-zero message_auth_money makes take open the message authorisation page instead of
        // withdrawing.
        server.state("homedlg_sign").addProperty("message_auth_money", 0.1);
        openSignIn().findViewById(R.id.tv_take).performClick();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent auth = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageAuthActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void unboundWechatFailsThenRetryBindsThroughWechatAndWithdraws() throws Exception {
        // Marking channel 1, WeChat, as unbound makes the first withdrawal fail and leaves the day
        // unsigned. Retrying starts a WeChat bind, and the answer with the bind-withdraw state
        // binds the channel and completes the withdrawal.
        server.state("homedlg_sign").getAsJsonObject("bound").addProperty("1", false);
        openSignIn().findViewById(R.id.tv_take).performClick();
        waitFor(() -> popup(WithdrawFailDialog.class) != null);
        WithdrawFailDialog fail = popup(WithdrawFailDialog.class);
        assertEquals("微信打款失败", text(fail, R.id.tv_fail_title));
        assertFalse(signed(1));
        fail.findViewById(R.id.tv_retry).performClick();
        TestSupport.wechatAnswers("wx-bind-2", "wechat_sdk_bind_withdraw");
        waitFor(() -> popup(WithdrawSuccessDialog.class) != null);
        assertTrue(server.state("homedlg_sign").getAsJsonObject("bound").get("1").getAsBoolean());
        assertTrue(signed(1));
    }

    @Test
    public void unboundAlipayRetryAsksAlipayWhoseCancelWithdrawsNothing() throws Exception {
        // Channel 2 is Alipay. The first retry is cancelled, which shows the cancel toast and
        // signs nothing. The sign-in is then reopened from the home button, and the second retry
        // authorises, binds channel 2 and pays 0.30.
        server.state("homedlg_sign").addProperty("tx_type", 2);
        openSignIn().findViewById(R.id.tv_take).performClick();
        waitFor(() -> popup(WithdrawFailDialog.class) != null);
        AuthTask.cancelNext = true;
        popup(WithdrawFailDialog.class).findViewById(R.id.tv_retry).performClick();
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signed(1));
        home.findViewById(R.id.tv_home_sign).performClick();
        waitFor(() -> popup(NewerSignInDialog.class) != null);
        popup(NewerSignInDialog.class).findViewById(R.id.tv_take).performClick();
        waitFor(() -> popup(WithdrawFailDialog.class) != null);
        popup(WithdrawFailDialog.class).findViewById(R.id.tv_retry).performClick();
        waitFor(() -> popup(WithdrawSuccessDialog.class) != null);
        assertEquals("0.30", text(popup(WithdrawSuccessDialog.class), R.id.tv_withdraw_amount));
        assertTrue(server.state("homedlg_sign").getAsJsonObject("bound").get("2").getAsBoolean());
        assertTrue(signed(1));
    }

    @Test
    public void deniedCalendarToastsClosesTheSignInAndMovesTheQueueOn() throws Exception {
        NewerSignInDialog dialog = openSignIn();
        dialog.findViewById(R.id.tv_remind).performClick();
        assertArrayEquals(new String[]{WRITE_CALENDAR, READ_CALENDAR}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Denying the calendar shows a toast and closes the sign-in, and the queue still goes on
        // to the red pack.
        answerPermissions(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("设置提醒失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShow());
        waitFor(() -> shown(ShowRedPackDialogFragment.class) != null);
    }

    @Test
    public void theQueueOpensTheTwoWithdrawPopupsInTurn() throws Exception {
        // Replaces the queue so that only the RTA popup and then the target popup come up.
        server.state("home_index").add("popups", JsonParser.parseString("[\"rta_withdraw\",\"target_withdraw\"]"));
        openHome();
        waitFor(() -> popup(HomeRtaWithdrawDialog.class) != null);
        // The balance is changed before the tap, so the home refresh after the RTA withdrawal must
        // show 13.00 while the target popup opens.
        server.state("user").addProperty("money", "13.00");
        popup(HomeRtaWithdrawDialog.class).findViewById(R.id.action_button).performClick();
        waitFor(() -> popup(TargetWithdrawDialog.class) != null && text(home, R.id.tv_home_money).equals("余额：13.00元"));
        popup(TargetWithdrawDialog.class).findViewById(R.id.tv_close).performClick();
        // Closing takes the popup out of the content view.
        assertNull(popup(TargetWithdrawDialog.class));
    }

    private View lastTask() {
        GameTaskDialog dialog = shown(GameTaskDialog.class);
        ViewGroup list = dialog == null ? null : dialog.requireView().findViewById(R.id.ll_tasks);
        // The button of the seventh task row, index 6. Until the list has seven rows this gives
        // null, so waits can poll it safely.
        return list == null || list.getChildCount() < 7 ? null : list.getChildAt(6).findViewById(R.id.btn_task);
    }

    @Test
    public void aDoneTaskTakesItsRewardAndTheHomeRefreshes() throws Exception {
        // An empty queue keeps every popup off the home screen.
        server.state("home_index").add("popups", JsonParser.parseString("[]"));
        openHome();
        // "任务(1)" means one task reward is waiting.
        waitFor(() -> text(home, R.id.tv_home_task).equals("任务(1)"));
        home.findViewById(R.id.tv_home_task).performClick();
        waitFor(() -> lastTask() != null && ((TextView) lastTask()).getText().equals("领取"));
        lastTask().performClick();
        // After the claim, the balance and the task counter both reflect the server's new data.
        waitFor(() -> text(home, R.id.tv_home_money).equals("余额：12.55元") && text(home, R.id.tv_home_task).equals("任务"));
        waitFor(() -> ((TextView) lastTask()).getText().equals("已完成"));
    }
}
