/*
 * Robolectric tests of the full-screen interstitial presenter against StubServer. setUp gets the
 * presenter from its companion for a bare activity, loads one ad and clears the log. Each test
 * then asks for a show at a position and checks three things: the callback events in order, the
 * sorted reports the server received, and the presenter's log lines. The cases are a normal show;
 * a show that finishes without an ad because of the key, the version, the close-all flag or the
 * config switch; failed loads ending a waiting show with an error; and a request from the home
 * page.
 */
package com.quateto.msdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.quateto.app.AppApplication;
import com.quateto.shenguanji.TestSupport;
import com.quateto.shenguanji.activity.HomeActivity;
import com.quateto.shenguanji.fragment.HomePageFragment;
import com.quateto.shenguanji.model.AppConfigHolder;
import com.quateto.utils.ConditionUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;
import unnamed.AdIdUtils;
import unnamed.FullScreenCallback;

@RunWith(RobolectricTestRunner.class)
public class InterFullSinglePresenterTest {
    /**
     * Callback calls recorded as "show|finish|error <position>", in the order they happened.
     */
    private final List<String> events = new ArrayList<>();
    private final FullScreenCallback callback = new FullScreenCallback() {
        public void onAdShow(int position) { events.add("show " + position); }
        public void onAdFinish(int position) { events.add("finish " + position); }
        public void onAdError(int position) { events.add("error " + position); }
    };
    private StubServer server;
    private Activity activity;
    private InterFullSinglePresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Resets the key to 0 for each test; the no-ad test sets it to 1.
        Hawk.put("KEY_TO_MAIN_ACTIVITY", 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = InterFullSinglePresenter.Companion.getInstance(activity);
        presenter.loadAd();
        // Runs the posted load so the first ad is cached, then clears the log so each test counts
        // only its own lines.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
    }

    /**
     * Each report becomes "<report_id> <module_type>". The list is sorted, so the checks do not
     * depend on the order the reports arrived in.
     */
    private List<String> reports() {
        List<String> reports = new ArrayList<>();
        synchronized (server) { // the server's calls change its state under this lock
            for (JsonElement element : server.state("ads_reports").getAsJsonArray("reports")) {
                JsonObject report = element.getAsJsonObject();
                reports.add(report.get("report_id").getAsString() + " " + report.get("module_type").getAsString());
            }
        }
        Collections.sort(reports);
        return reports;
    }

    /**
     * Messages logged under the presenter's tag that contain the given text.
     */
    private List<String> logs(String text) {
        return ShadowLog.getLogsForTag("InterFullSinglePresenter").stream()
                .map(log -> log.msg).filter(msg -> msg.contains(text)).collect(Collectors.toList());
    }

    /**
     * A cached ad shown at 1001 must produce show then finish and two reports. It must also log
     * exactly one cache success, which can only come from the load that follows the show, since
     * setUp cleared the log.
     */
    @Test
    public void showsAdReportsShowAndCloseAndLoadsTheNext() throws Exception {
        presenter.showFullScreenVideo(1001, callback, activity);
        TestSupport.waitFor(() -> reports().size() >= 2);
        assertEquals(Arrays.asList("show 1001", "finish 1001"), events);
        assertEquals(Arrays.asList("1 首页", "3 首页"), reports());
        assertEquals(1, logs("缓存成功").size());
    }

    /**
     * With the key at 1 and version code 5, the show must finish after a delay without an ad. The
     * close-all flag and ad_cqp_switch 0 must also finish without an ad. None of these cases may
     * send a report.
     */
    @Test
    public void toolVersionOrSwitchedOffFinishesWithoutAd() throws Exception {
        Hawk.put("KEY_TO_MAIN_ACTIVITY", 1);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 5;
        presenter.showFullScreenVideo(1004, callback, activity);
        // 799 ms of looper time is not enough and one more millisecond is, which pins the finish
        // to an 800 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("finish 1004"), events);

        AppApplication.getInstance().setCloseAllAd(true);
        presenter.showFullScreenVideo(1002, callback, activity);
        AppApplication.getInstance().setCloseAllAd(false);
        server.state("config").addProperty("ad_cqp_switch", 0);
        boolean[] loaded = {false};
        // Refreshes the app config so the switch read from the server reaches the presenter. The
        // flag is set from the refresh callback.
        AppConfigHolder.refresh(() -> loaded[0] = true);
        TestSupport.waitFor(() -> loaded[0]);
        presenter.showFullScreenVideo(1003, callback, activity);
        assertEquals(Arrays.asList("finish 1004", "finish 1002", "finish 1003"), events);
        assertEquals(0, reports().size());
    }

    /**
     * An empty ad id makes loads fail, and the load must be logged as failing three times. A show
     * that then waits for an ad must end in an error and leave dialogs allowed. Once the id is
     * restored, a show must work again.
     */
    @Test
    public void failedLoadsRetryThreeTimesEndAWaitingShowWithAnErrorAndALaterShowWorks() throws Exception {
        Hawk.put(AdIdUtils.KEY_INTER_FULL_AD_ID, "");
        presenter.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, logs("load interaction ad error").size());
        presenter.showFullScreenVideo(1001, callback, activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error 1001"), events);
        // The failed show must not leave the dialog gate closed.
        assertTrue(ConditionUtil.canShowDialog());
        // a newer load that fails ends the waiting show too, though the load it waited for was cached
        Hawk.delete(AdIdUtils.KEY_INTER_FULL_AD_ID);
        // Called without idling, so this show is still waiting when the failing load below runs.
        presenter.showFullScreenVideo(1002, callback, activity);
        Hawk.put(AdIdUtils.KEY_INTER_FULL_AD_ID, "");
        presenter.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error 1001", "error 1002"), events);
        assertTrue(ConditionUtil.canShowDialog());
        // With the key removed, loads succeed again as in setUp, so this show completes and
        // reports.
        Hawk.delete(AdIdUtils.KEY_INTER_FULL_AD_ID);
        presenter.showFullScreenVideo(1001, callback, activity);
        TestSupport.waitFor(() -> reports().size() >= 2);
        assertEquals(Arrays.asList("error 1001", "error 1002", "show 1001", "finish 1001"), events);
    }

    @Test
    public void homeInterstitialRequestShowsAnAd() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePageFragment fragment = (HomePageFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.onInterstitialRequest("home_interstitial");
        TestSupport.waitFor(() -> reports().size() >= 2);
        assertEquals(Arrays.asList("1 ", "3 "), reports());
    }
}
