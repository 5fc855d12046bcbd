/*
 * Robolectric tests of the cash red-envelope activity against StubServer. Each test edits the
 * server's "cash_page" state, opens the activity, drives clicks, key presses or lifecycle steps,
 * and then checks the views, the dialogs and the server state the activity changed. Each test
 * starts with "is_first" set to true. open() closes any earlier activity first, so one test can
 * reopen the page after changing the state. Some tests first wait out the dialogs' shared click
 * guard.
 */
package com.quateto.market.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.market.activity.UserWithDrawActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.view.XMarqueeView;
import com.quateto.shenguanji.web.WebViewActivity;
import com.quateto.utils.ConditionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CashRedEnvelopeTest {
    private StubServer server;
    /**
     * The server's live "cash_page" object. Changes made to it before open() shape the page, and
     * the tests read it back to see what the activity reported.
     */
    private JsonObject page;
    private ActivityController<CashRedEnvelopeActivity> controller;
    private CashRedEnvelopeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        page = server.state("cash_page");
        // Default for each test. The guide test sets it to false and expects it to read true again
        // after the guide is shown.
        page.addProperty("is_first", true);
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so no activity stays alive between tests or between two
        // open() calls in one test. It is skipped when nothing was opened.
        if (controller != null) controller.pause().stop().destroy();
    }

    private void open() throws Exception {
        // Ending the previous activity first is what lets a test reopen the page with changed
        // server state.
        tearDown();
        controller = Robolectric.buildActivity(CashRedEnvelopeActivity.class).setup();
        activity = controller.get();
        // setup() only starts the load. The bottom count label is filled from the server reply, so
        // text there is taken as the sign that the page is loaded.
        TestSupport.waitFor(() -> text(R.id.case_btn_bottom_num).length() > 0);
    }

    /** The dialogs' click guard may hold a later test clock's last click (tests share it): wait it out. */
    private void waitOutClickGuard() {
        // Loops until the guard allows a click, because how long the guard holds is not fixed
        // here. Each pass moves the main looper's clock ten seconds.
        while (!ConditionUtil.isClickAllowed()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Finds the first child fragment of the given type under the fragment at the content view. It
     * returns null while no such dialog is attached, which is the condition waitFor polls on.
     */
    private CashDialogFragment dialog(Class<? extends CashDialogFragment> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (CashDialogFragment) f;
        }
        return null;
    }

    /**
     * With is_first false, the page must show the guide dialog, and the server must then hold
     * is_first true. The other checks cover the marquee (three items, flipping), seven sign days,
     * and the money, count and progress fields filled from the server's default page.
     */
    @Test
    public void pageLoadsFromTheServerAndANewUserGetsTheGuide() throws Exception {
        page.addProperty("is_first", false);
        // Cleared before open(), since this dialog is shown while the page loads rather than after
        // a click.
        waitOutClickGuard();
        open();
        XMarqueeView marquee = activity.findViewById(R.id.case_top_xMarqueeView);
        assertEquals(3, marquee.getChildCount());
        assertEquals("用户159****0832 刚刚提现了100元", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertTrue(marquee.isFlipping());
        RecyclerView days = activity.findViewById(R.id.case_signUp_recycler);
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("4天后现金失效", text(R.id.case_tip_bottom));
        assertEquals("95.50", text(R.id.case_dialog_new_one_money));
        assertEquals("4.50", text(R.id.dialog_new_one_money_b));
        assertEquals("X5", text(R.id.case_btn_bottom_num));
        assertEquals(96, ((ProgressBar) activity.findViewById(R.id.case_progress)).getProgress());
        assertEquals(96, ((ProgressBar) activity.findViewById(R.id.case_progress_Withdrawaling)).getProgress());
        assertTrue(shown(R.id.questionLay));
        TestSupport.waitFor(() -> dialog(NewFourDialogFragment.class) != null);
        assertTrue(page.get("is_first").getAsBoolean());
    }

    /**
     * With one video envelope left, clicking it must report to the server, which brings the count
     * to 0. The page must then reload, swap the bottom button for its empty variant, stop its
     * animation and show the NewOne dialog.
     */
    @Test
    public void watchingTheLastVideoReportsReloadsAndSwapsTheButton() throws Exception {
        page.addProperty("video_red_num", 1);
        open();
        // Confirms the button starts out animated, so the later null check proves the animation
        // was actually cleared.
        assertTrue(activity.findViewById(R.id.case_btn_bottom).getAnimation() != null);
        waitOutClickGuard();
        activity.findViewById(R.id.case_btn_bottom_have).performClick();
        // "X0" only appears after the reload, so it marks the point where the report and the
        // reload have both finished.
        TestSupport.waitFor(() -> text(R.id.case_btn_bottom_num).equals("X0"));
        assertEquals(0, page.get("video_red_num").getAsInt());
        assertEquals("96.00", text(R.id.case_dialog_new_one_money));
        assertFalse(shown(R.id.case_btn_bottom_have));
        assertTrue(shown(R.id.case_btn_bottom_haveno));
        assertNull(activity.findViewById(R.id.case_btn_bottom).getAnimation());
        assertTrue(dialog(NewOneDialogFragment.class).isShowing());
    }

    /**
     * Covers three states in one run. use_day 8 shows the ended block. use_day 3 with user_money
     * 100.00 shows the withdrawing block. After a withdrawal is submitted and the page resumes,
     * the applied block replaces the withdrawing one.
     */
    @Test
    public void stateBlocksEndedThenWithdrawingAndAppliedAfterTheWithdrawalPage() throws Exception {
        page.addProperty("use_day", 8);
        open();
        assertTrue(shown(R.id.questionLay_no));
        assertFalse(shown(R.id.questionLay));
        assertEquals("活动已结束", text(R.id.case_singin_tip));

        page.addProperty("use_day", 3);
        page.addProperty("user_money", "100.00");
        open();
        assertTrue(shown(R.id.questionLay_Withdrawaling));
        assertFalse(shown(R.id.questionLay));
        activity.findViewById(R.id.case_btn_bottom_Withdrawaling).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserWithDrawActivity.class.getName(), intent.getComponent().getClassName());
        // The withdrawal screen is built from the captured intent, so it reads whatever extras the
        // cash page put there.
        UserWithDrawActivity withdraw = Robolectric.buildActivity(UserWithDrawActivity.class, intent).setup().get();
        // Its views are reached by position under the content view: child 0 is read as the amount
        // label, and child 1 is clicked as the submit button.
        ViewGroup screen = (ViewGroup) ((ViewGroup) withdraw.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("可提现金额：100.00元", ((TextView) screen.getChildAt(0)).getText().toString());
        // Dropping the balance to 99.99, just under 100.00, must give the refusal toast even
        // though the label still shows 100.00. So the balance is checked at click time.
        page.addProperty("user_money", "99.99");
        screen.getChildAt(1).performClick();
        TestSupport.waitFor(() -> "余额未达到提现金额".equals(ShadowToast.getTextOfLatestToast()));
        page.addProperty("user_money", "100.00");
        screen.getChildAt(1).performClick();
        TestSupport.waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the cash page must make it reload, and that reload picks up the
        // applied state.
        controller.pause().resume();
        TestSupport.waitFor(() -> shown(R.id.questionLay_isapply));
        assertFalse(shown(R.id.questionLay_Withdrawaling));
    }

    /**
     * The rule button must open the web page with the server's guize_url in the "Url" extra.
     */
    @Test
    public void rulesOpenTheRulePage() throws Exception {
        open();
        activity.findViewById(R.id.case_top_rule).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.get("guize_url").getAsString(), intent.getStringExtra("Url"));
    }

    /**
     * With envelopes left, back must show the NewTwo dialog instead of finishing, and the dialog's
     * cancel button must then finish the activity.
     */
    @Test
    public void backWithEnvelopesLeftAsksAndItsCancelCloses() throws Exception {
        open();
        waitOutClickGuard();
        // onKeyDown is called directly, so the activity's own back handling runs without
        // dispatching a key event.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> dialog(NewTwoDialogFragment.class) != null);
        assertFalse(activity.isFinishing());
        dialog(NewTwoDialogFragment.class).getView().findViewById(R.id.cash_dialog_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * With video_red_num 0, back must finish the activity at once, so no dialog or guard wait is
     * involved.
     */
    @Test
    public void backWithNoEnvelopesLeftCloses() throws Exception {
        page.addProperty("video_red_num", 0);
        open();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /**
     * Tapping the third sign day must mark sign_data entry 2 as signed on the server and show the
     * reloaded amount, 96.30.
     */
    @Test
    public void signDayTapReportsActionThree() throws Exception {
        open();
        RecyclerView days = activity.findViewById(R.id.case_signUp_recycler);
        // Waits for all seven day views to be attached, since getChildAt only sees attached
        // children.
        TestSupport.waitFor(() -> days.getChildCount() == 7);
        days.getChildAt(2).performClick();
        TestSupport.waitFor(() -> text(R.id.case_dialog_new_one_money).equals("96.30"));
        assertTrue(page.getAsJsonArray("sign_data").get(2).getAsJsonObject().get("is_sign").getAsBoolean());
    }

    /**
     * A fail_msg on the "cash_rules" state makes that call fail, and the activity must toast the
     * message unchanged.
     */
    @Test
    public void serverErrorToastsItsMessage() throws Exception {
        server.state("cash_rules").addProperty("fail_msg", "服务器繁忙");
        // The activity is built directly instead of through open(), which would wait for a count
        // label that a failed load may never fill.
        controller = Robolectric.buildActivity(CashRedEnvelopeActivity.class).setup();
        TestSupport.waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }
}
