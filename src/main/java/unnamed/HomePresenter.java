/*
 * Runs the home page around the server's home data: onCreate inflates the layout, wires each
 * entry, registers listeners and calls load, which stores the home/index data, binds money and
 * lives and, on that first load, fills the popups queue. showNextDialog drains the queue one name
 * at a time; it runs again when a dialog fragment detaches while popupShowing is set, from the
 * withdraw dialogs' listeners, after a failed sign-in load, or at once for names with nothing to
 * wait for. Other calls refresh the user figures or the task count, and EventBus events trigger ad
 * rewards and WeChat binding.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.quateto.market.activity.IdiomAllusionActivity;
import com.quateto.market.activity.ToolStartDistinguishActivity;
import com.quateto.market.activity.ToolStartIdiomsActivity;
import com.quateto.market.activity.ToolSubjectActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.LiveBean;
import com.quateto.shenguanji.bean.RedPackageBean;
import com.quateto.shenguanji.bean.SignInDataHomeBean;
import com.quateto.shenguanji.dialog.HomeRtaWithdrawDialog;
import com.quateto.shenguanji.dialog.TargetWithdrawDialog;
import com.quateto.utils.ConditionUtil;
import com.quateto.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * The home page: loads the home data from the server, shows the user's money and lives with one
 * entry per thing the page opens, and shows the popups the home data lists one after another.
 */
public class HomePresenter {
    public final SignInPanel signInPanel = new SignInPanel();
    private final FragmentActivity activity;
    private final HomeView view;
    /**
     * Names of the home popups still to show, in the order the home data lists them; onDestroy
     * empties it.
     */
    private final ArrayDeque<String> popups = new ArrayDeque<>();
    /**
     * Null until home/index first answers; entry clicks are ignored while it is null.
     */
    private HomeData home;
    /**
     * Lives from the last user data bound, handed to the lives entry; may be null.
     */
    private LiveBean live;
    private View contentView;
    /**
     * True from the moment a page-shown popup is opened until the next dialog fragment detaches;
     * detaches while it is false leave the queue alone.
     */
    private boolean popupShowing;

    // A popup of the queue is a dialog fragment: when it goes away, the next popup comes.
    private final FragmentManager.FragmentLifecycleCallbacks dialogCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (popupShowing && f instanceof DialogFragment) {
                popupShowing = false;
                // Posted, so the next popup is started on a later main-thread turn rather than
                // from inside the fragment manager's callback.
                contentView.post(() -> showNextDialog());
            }
        }
    };

    public HomePresenter(FragmentActivity activity, HomeView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * show asks for sign-in data with visible false, so this sign-in stands outside the popup
     * queue and closing it does not advance the queue.
     */
    public class SignInPanel {
        public void show() {
            showSignIn(false);
        }
    }

    /**
     * Must run before getContentView and before any method that touches contentView, since it
     * creates the layout they all read.
     */
    public void onCreate(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.layout_home_page, null);
        onClick(R.id.tv_home_task, () -> view.showGameTask());
        onClick(R.id.tv_home_sign, () -> signInPanel.show());
        onClick(R.id.tv_home_life, () -> view.onLiveBean(live));
        onClick(R.id.tv_home_cash, () -> view.openCashRedEnvelope());
        onClick(R.id.tv_home_hby, () -> view.openHby(home.hby_url));
        onClick(R.id.tv_home_set, () -> view.showAppSet(home.set_message));
        onClick(R.id.tv_home_rules, () -> view.showRules(home.rules_url));
        onClick(R.id.tv_home_user, () -> view.onUserInfo(home.user_message, home.account_url));
        onClick(R.id.tv_home_start, () -> startLevel());
        onClick(R.id.tv_home_idioms, () -> open(ToolStartIdiomsActivity.class));
        onClick(R.id.tv_home_subject, () -> open(ToolSubjectActivity.class));
        onClick(R.id.tv_home_allusion, () -> open(IdiomAllusionActivity.class));
        // true registers recursively, so dialog fragments shown by child fragments also advance
        // the queue.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(dialogCallbacks, true);
        EventBus.getDefault().register(this);
        // withPopups is true only here; reload refreshes the data without replaying the popups.
        load(true);
        refreshTasks();
    }

    // The entries wait for the home data.
    private void onClick(int id, Runnable action) {
        // Checked at click time, because the entries are wired before the home data arrives and
        // several of them read fields of home.
        contentView.findViewById(id).setOnClickListener(v -> {
            if (home != null) {
                action.run();
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    public void onResume() {
        view.setupStatusBar();
    }

    public void onDestroy() {
        // With the queue empty, any pending or delayed showNextDialog returns at once.
        popups.clear();
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(dialogCallbacks);
        EventBus.getDefault().unregister(this);
    }

    public void reload() {
        load(false);
    }

    public void refresh() {
        refreshUserInfo();
        refreshTasks();
    }

    private void load(boolean withPopups) {
        ApiClient.post("home/index", null, HomeData.class, new Callback<HomeData>() {
            @Override
            public void onSuccess(HomeData result, int actionType) {
                // home keeps the whole HomeData for the entries, while bindUser uses only its
                // UserInfo part.
                home = result;
                bindUser(result);
                if (withPopups && result.popups != null) {
                    // Cleared first, so a second load with popups replaces the queue instead of
                    // appending duplicates.
                    popups.clear();
                    popups.addAll(result.popups);
                    showNextDialog();
                }
            }
        });
    }

    public void refreshUserInfo() {
        ApiClient.post("home/user", null, UserInfo.class, new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result, int actionType) {
                bindUser(result);
            }
        });
    }

    // The tasks entry counts the rewards waiting to be taken.
    public void refreshTasks() {
        // The TypeToken subclass keeps the full List<TaskState> type, so Gson can build the list
        // elements.
        ApiClient.post("task/list", null, new TypeToken<List<TaskState>>() {
        }.getType(), new Callback<List<TaskState>>() {
            @Override
            public void onSuccess(List<TaskState> result, int actionType) {
                int done = 0;
                for (TaskState task : result) {
                    // Status 1 counts as a reward waiting; for example, statuses 1, 0, 1 give 2,
                    // and the label then shows that count in brackets.
                    done += task.status == 1 ? 1 : 0;
                }
                ((TextView) contentView.findViewById(R.id.tv_home_task)).setText(done > 0 ? "任务(" + done + ")" : "任务");
            }
        });
    }

    public void addFreeLife() {
        ApiClient.post("home/free_life", null, UserInfo.class, new Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result, int actionType) {
                bindUser(result);
                ToastUtil.show("领取成功，体力+1");
            }
        });
    }

    /** An ad watched for a life or for the random red pack (see InterAdManager): the server gives the reward. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdWatched(BusEvent event) {
        // Only the life and random red pack scenes are rewarded here, and the scene number is sent
        // so the server knows which reward to give.
        if (event.getType() == SceneType.ADD_LIFE || event.getType() == SceneType.RANDOM_RED_PACK) {
            ApiClient.post("home/ad_reward", Collections.singletonMap("scene", event.getType()), UserInfo.class, new Callback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo result, int actionType) {
                    bindUser(result);
                }
            });
        }
    }

    /** WeChat's reply to the bind request of HomePageFragment.sendWeChatLogin: the server binds it with its code. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatAuth(WechatAuthEvent event) {
        // The state must equal the one built from SceneType.BIND_WX; WeChat replies with any other
        // state are ignored here.
        if (("wechat_sdk_bind_" + SceneType.BIND_WX).equals(event.getState())) {
            ApiClient.post("wechat_bind", Collections.singletonMap("code", event.getCode()), Object.class, new Callback<Object>() {
                @Override
                public void onSuccess(Object result, int actionType) {
                    ToastUtil.show("微信绑定成功");
                }
            });
        }
    }

    /**
     * Also takes HomeData, which extends UserInfo; with no live data the lives label shows 0.
     */
    private void bindUser(UserInfo user) {
        live = user.live;
        ((TextView) contentView.findViewById(R.id.tv_home_money)).setText("余额：" + user.money + "元");
        ((TextView) contentView.findViewById(R.id.tv_home_lives)).setText("体力：" + (live == null ? 0 : live.getPower_num()));
    }

    /**
     * visible: the sign-in is part of the popup queue, so closing it shows the next popup.
     */
    public void showSignIn(boolean visible) {
        ApiClient.post("sign/home", null, SignInDataHomeBean.class, new RequestCallback<SignInDataHomeBean>() {
            @Override
            public void onSuccess(SignInDataHomeBean result, int actionType) {
                view.onSignInData(result, visible);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastUtil.show(errorMsg);
                // With visible true, a failed load means no sign-in popup will come to close, so
                // the queue moves on at once.
                if (visible) {
                    showNextDialog();
                }
            }
        });
    }

    /**
     * Page-shown names (red_pack, random_red_pack, tx_task, bind_wx) fall through to set
     * popupShowing and wait for a dialog detach, the withdraw names wait for their listeners, and
     * interstitial and unknown names move on at once.
     */
    public void showNextDialog() {
        // An empty queue ends the chain, and a finishing activity stops it, so no popup opens on a
        // closing screen.
        if (popups.isEmpty() || activity.isFinishing()) {
            return;
        }
        if (!ConditionUtil.canShowDialog()) {
            // The next popup waits for the full-screen ad to close.
            contentView.postDelayed(() -> showNextDialog(), 500);
            return;
        }
        String popup = popups.poll();
        switch (popup) {
            case "newer_red":
                // Hands over to the guide through NewerRedEvent and returns without setting
                // popupShowing, so the queue is not advanced from here.
                EventBus.getDefault().post(new NewerRedEvent(true));
                return;
            case "interstitial":
                view.onInterstitialRequest(home.ad_unit_id);
                // The interstitial request does not hold the queue: the next popup follows
                // straight away.
                showNextDialog();
                return;
            case "red_pack":
                view.onRedPack(home.red_pack);
                break;
            case "random_red_pack":
                view.showRandomRedPack();
                break;
            case "tx_task":
                view.showTxTask();
                break;
            case "bind_wx":
                view.showBindWx();
                break;
            case "rta_withdraw":
                // The first lambda refreshes the user's money and then moves on; the second only
                // moves on.
                HomeRtaWithdrawDialog.show(activity, money -> {
                    refreshUserInfo();
                    return next();
                }, this::next);
                return;
            case "target_withdraw":
                TargetWithdrawDialog.show(activity, money -> next(), this::next);
                return;
            default:
                // Unknown names are skipped, so a popup type this code does not know cannot stall
                // the queue.
                showNextDialog();
                return;
        }
        // Reached only from the cases that break, so only their popups are waited on through a
        // dialog detach.
        popupShowing = true;
    }

    // The withdraw popups are XPopups, not dialog fragments: their listeners show the next popup.
    private Unit next() {
        // Returns Unit because the withdraw dialogs take Kotlin function listeners.
        showNextDialog();
        return Unit.INSTANCE;
    }

    public void startLevel() {
        open(ToolStartDistinguishActivity.class);
    }

    private void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public void showNotice(String logId) {
        // The server's data is the notice text itself, shown as a long toast.
        ApiClient.post("home/notice", Collections.singletonMap("log_id", logId), String.class, new Callback<String>() {
            @Override
            public void onSuccess(String result, int actionType) {
                showMessage(result);
            }
        });
    }

    public void showMessage(String content) {
        ToastUtil.showLong(content);
    }

    /**
     * The default for calls whose failure needs only a toast of the server or network message.
     */
    private abstract static class Callback<T> implements RequestCallback<T> {
        @Override
        public void onError(String errorMsg, int errorCode) {
            ToastUtil.show(errorMsg);
        }
    }

    /**
     * Only status is read from each task; Gson ignores other fields in the reply.
     */
    private static class TaskState {
        int status;
    }

    private static class UserInfo {
        String money;
        LiveBean live;
    }

    /**
     * Gson fills these fields from the home/index data by name, so they keep the server's
     * snake_case keys.
     */
    private static class HomeData extends UserInfo {
        List<String> popups;
        RedPackageBean red_pack;
        String ad_unit_id;
        String hby_url;
        String rules_url;
        String account_url;
        String user_message;
        String set_message;
    }
}
