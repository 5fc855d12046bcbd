/*
 * Drives the home screen under Robolectric against a local stub server started afresh for each
 * test. Each test opens HomeActivity through open(), taps home views and dialog buttons, then
 * checks texts, toasts, recorded intents and the ad reports the server has collected. Tests change
 * what the app later reads by editing server.state(name) objects, and count ads in the
 * "ads_reports" state. Dialogs are searched among the page fragment's child fragments and count as
 * shown only once their view exists. waitFor moves the main looper 100 ms per poll, so posted and
 * delayed work runs between checks.
 */
package com.quateto.shenguanji.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.market.activity.ToolStartDistinguishActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.HbyActivity;
import com.quateto.shenguanji.activity.HomeActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.dialog.AddLifeDialogFragment;
import com.quateto.shenguanji.dialog.AppSetDialog;
import com.quateto.shenguanji.dialog.BindWxDialog;
import com.quateto.shenguanji.dialog.GameTaskDialog;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.RulesH5DialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.UserInfoDialog;
import com.quateto.shenguanji.dialog.UserNewRedDialog;
import com.quateto.shenguanji.web.WebViewActivity;
import com.quateto.utils.ScreenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;
import unnamed.MusicPlayer;
import unnamed.SceneType;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Holds named JSON states: tests edit "home_index" and "user" to change what the app reads,
     * and read "ads_reports" to count reported ads.
     */
    private StubServer server;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private HomePageFragment page;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    /**
     * With popups false, an empty "popups" array replaces any in "home_index" before launch, so no
     * popup dialogs queue up.
     */
    private void open(boolean popups) throws Exception {
        if (!popups) {
            server.state("home_index").add("popups", new JsonArray());
        }
        controller = Robolectric.buildActivity(HomeActivity.class);
        home = controller.setup().get();
        // The cast needs the fragment in android.R.id.content to be a HomePageFragment, or it
        // throws ClassCastException.
        page = (HomePageFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A balance text starting with "余额" marks the first home data as loaded and shown.
        waitFor(() -> text(R.id.tv_home_money).startsWith("余额"));
    }

    /** Lets the clock run too. */
    private void waitFor(BooleanSupplier condition) throws Exception {
        TestSupport.waitFor(() -> {
            // Advancing the clock, not just running queued work, lets delayed posts such as ad
            // callbacks fire between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    /**
     * Tests mostly compare this count before and after an action rather than to a fixed value.
     */
    private int ads() {
        return server.state("ads_reports").getAsJsonArray("reports").size();
    }

    /**
     * A fragment added but not yet created has no view and is skipped; the first match in manager
     * order wins, and null means none is showing.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    private View dialogView(Class<? extends Fragment> type, int id) throws Exception {
        waitFor(() -> shown(type) != null);
        return shown(type).requireView().findViewById(id);
    }

    private void click(Class<? extends Fragment> type, int id) throws Exception {
        dialogView(type, id).performClick();
    }

    /**
     * Rows match by title prefix; null while the task dialog or its list is absent lets task()
     * keep waiting.
     */
    private View taskButton(String title) {
        GameTaskDialog dialog = shown(GameTaskDialog.class);
        LinearLayout list = dialog == null ? null : dialog.requireView().findViewById(R.id.ll_tasks);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tv_task_title)).getText().toString().startsWith(title)) {
                return item.findViewById(R.id.btn_task);
            }
        }
        return null;
    }

    /**
     * idle() runs the click's posted work before the intent is read; getNextStartedActivity
     * removes the intent it returns, so each call sees only what its own tap started, or null.
     */
    private Intent task(String title) throws Exception {
        waitFor(() -> taskButton(title) != null);
        taskButton(title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void popupQueueShowsTheHomeDataPopupsInTurn() throws Exception {
        open(true);
        // Popups come one at a time, so the clicks follow the order in which each dismissal brings
        // up the next.
        click(UserNewRedDialog.class, R.id.btn_new_red_take);
        waitFor(() -> home.findViewById(R.id.tv_close) != null);
        tap(R.id.tv_close);
        click(ShowRedPackDialogFragment.class, R.id.btn_red_take);
        // The red pack leaves 12.80; the random pack's 13.30 afterwards means it added 0.50.
        waitFor(() -> text(R.id.tv_home_money).equals("余额：12.80元"));
        int adsBefore = ads();
        click(RandomRedPackDialogFragment.class, R.id.btn_random_open);
        waitFor(() -> text(R.id.tv_home_money).equals("余额：13.30元"));
        waitFor(() -> ads() == adsBefore + 4); // the red pack's ad, then the interstitial
        click(TxTaskDialogFragment.class, R.id.btn_tx_close);
        click(BindWxDialog.class, R.id.btn_bind_confirm);
        // This toast shows on confirm, before any sign-in answer arrives.
        assertEquals("正在请求微信登录，请稍等！", ShadowToast.getTextOfLatestToast());
        TestSupport.wechatAnswers("wx-bind-1", "wechat_sdk_bind_" + SceneType.BIND_WX);
        waitFor(() -> "微信绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The same code is answered a second time; the test expects it refused with "授权码无效".
        TestSupport.wechatAnswers("wx-bind-1", "wechat_sdk_bind_" + SceneType.BIND_WX);
        waitFor(() -> "授权码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addLifeTakesTheFreeLifeThenOneForAnAdAndRefreshesAfterTheLottery() throws Exception {
        open(false);
        // Lives start at 5; the first take adds one (6) without an ad report being counted.
        assertEquals("体力：5", text(R.id.tv_home_lives));
        tap(R.id.tv_home_life);
        click(AddLifeDialogFragment.class, R.id.btn_life_take);
        waitFor(() -> text(R.id.tv_home_lives).equals("体力：6"));
        int adsBefore = ads();
        tap(R.id.tv_home_life);
        click(AddLifeDialogFragment.class, R.id.btn_life_take);
        // The ad-backed take must add two reports and raise the lives from 6 to 7.
        waitFor(() -> ads() == adsBefore + 2 && text(R.id.tv_home_lives).equals("体力：7"));
        // With ad_num 0 no ad-backed lives are left, so the next take should only show the used-up
        // toast.
        server.state("home_index").getAsJsonObject("live").addProperty("ad_num", 0);
        tap(R.id.tv_home_life);
        click(AddLifeDialogFragment.class, R.id.btn_life_take);
        waitFor(() -> "今日看视频领体力次数已用完".equals(ShadowToast.getTextOfLatestToast()));

        tap(R.id.tv_home_life);
        click(AddLifeDialogFragment.class, R.id.btn_life_lottery);
        Intent lottery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(LotteryActivity.class.getName(), lottery.getComponent().getClassName());
        // Money is changed before the result arrives, so showing 30.00 proves the page re-read
        // user data on return.
        server.state("user").addProperty("money", "30.00");
        shadowOf(home).receiveResult(lottery, Activity.RESULT_OK, null);
        waitFor(() -> text(R.id.tv_home_money).equals("余额：30.00元"));
    }

    @Test
    public void gameTasksOpenWhatTheirTypeNames() throws Exception {
        open(false);
        tap(R.id.tv_home_task);
        assertEquals(LotteryActivity.class.getName(), task("大转盘").getComponent().getClassName());
        // No new tap follows these resumes, so the task dialog is expected to still be on screen;
        // from the web task on it is reopened before each task.
        controller.pause().resume();
        assertEquals(ToolStartDistinguishActivity.class.getName(), task("闯过三关").getComponent().getClassName());
        controller.pause().resume();
        Intent web = task("好评赚现金");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page URL carries the device id and userId 10001 in the extra keyed "Url"; the hby
        // intent uses lower-case "url".
        assertEquals("http://127.0.0.1:8777/page/praise?from=task&device_id=" + ScreenUtil.getDeviceId() + "&userId=10001",
                web.getStringExtra("Url"));
        tap(R.id.tv_home_task);
        Intent alipay = task("支付宝领红包");
        // Robolectric records this ACTION_VIEW intent even though nothing is installed to handle
        // the alipays scheme.
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067", alipay.getDataString());
        tap(R.id.tv_home_task);
        task("今日签到");
        // The sign-in task opens no activity; its result is a view holding tv_take.
        waitFor(() -> home.findViewById(R.id.tv_take) != null);
    }

    @Test
    public void entriesOpenSettingsRulesUserInfoCashAndRain() throws Exception {
        // Robolectric's media player shadow rejects a data source with no media info, so any
        // source is given empty info for MusicPlayer to play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        open(false);
        tap(R.id.tv_home_set);
        click(AppSetDialog.class, R.id.btn_music_on);
        assertTrue(MusicPlayer.getInstance().isPlaying());
        click(AppSetDialog.class, R.id.btn_music_off);
        assertFalse(MusicPlayer.getInstance().isPlaying());
        click(AppSetDialog.class, R.id.btn_set_close);

        tap(R.id.tv_home_rules);
        WebView rules = (WebView) dialogView(RulesH5DialogFragment.class, R.id.web_rules);
        assertEquals("http://127.0.0.1:8777/page/rules", shadowOf(rules).getLastLoadedUrl());
        click(RulesH5DialogFragment.class, R.id.btn_rules_close);

        tap(R.id.tv_home_user);
        click(UserInfoDialog.class, R.id.btn_user_account);
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountDestroyActivity.class.getName(), account.getComponent().getClassName());
        // The recorded intent is only recorded, so the activity is built from it here to check
        // what its WebView loads.
        AccountDestroyActivity destroy = Robolectric.buildActivity(AccountDestroyActivity.class, account).setup().get();
        assertEquals("http://127.0.0.1:8777/page/account_destroy",
                shadowOf((WebView) destroy.findViewById(R.id.web_view)).getLastLoadedUrl());

        tap(R.id.tv_home_cash);
        assertEquals(CashRedEnvelopeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.tv_home_hby);
        Intent hby = shadowOf(home).getNextStartedActivity();
        assertEquals(HbyActivity.class.getName(), hby.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8777/page/hby", hby.getStringExtra("url"));
    }

    @Test
    public void theFirstReturnFromTheQuizShowsTheFullScreenAd() throws Exception {
        open(false);
        // Each round taps start, creates the quiz from the recorded intent, then pause/resume
        // stands for coming back home.
        for (int round = 1; round <= 2; round++) {
            tap(R.id.tv_home_start);
            Robolectric.buildActivity(ToolStartDistinguishActivity.class, shadowOf(home).getNextStartedActivity()).create();
            controller.pause().resume();
            if (round == 1) {
                // Only the first return should report ads: two reports arrive, and the second
                // round must add none.
                waitFor(() -> ads() == 2);
            }
        }
        assertEquals("首页", server.state("ads_reports").getAsJsonArray("reports").get(0)
                .getAsJsonObject().get("module_type").getAsString());
        // Two more seconds of clock give any delayed ad from the second return time to report
        // before the count is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, ads());
    }
}
