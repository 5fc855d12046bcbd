/*
 * Hosts the home screen: it adds the view built by HomePresenter into an inflated frame, then
 * answers that presenter's HomeView callbacks by opening dialogs, ads, web pages and activities.
 * Most dialog entry points first check that the page is still valid and that ConditionUtil allows
 * a dialog. They then create the dialog lazily, show it only when it is not already up, and rebind
 * its listener. The newer sign-in flow chains NewerSignInDialog, TxSignInHelper, a
 * withdraw-success popup and a calendar reminder, and these share the signInPending and
 * signInVisible flags. EventBus registration lasts from onCreateView to onDestroyView, so
 * newer-red events reach the page only while its view exists.
 */
package com.quateto.shenguanji.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.app.AppApplication;
import com.quateto.base.BaseFragment;
import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.msdk.presenter.InterFullSinglePresenter;
import com.quateto.msdk.presenter.InterAdManager;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.activity.AccountDestroyActivity;
import com.quateto.shenguanji.activity.HbyActivity;
import com.quateto.shenguanji.activity.LotteryActivity;
import com.quateto.shenguanji.bean.LiveBean;
import com.quateto.shenguanji.bean.RedPackageBean;
import com.quateto.shenguanji.bean.SignInDataHomeBean;
import com.quateto.shenguanji.bean.UserWithdrawResultBean;
import com.quateto.shenguanji.dialog.AddLifeDialogFragment;
import com.quateto.shenguanji.dialog.AppSetDialog;
import com.quateto.shenguanji.dialog.BindWxDialog;
import com.quateto.shenguanji.dialog.GameTaskDialog;
import com.quateto.shenguanji.dialog.NewerSignInDialog;
import com.quateto.shenguanji.dialog.RandomRedPackDialogFragment;
import com.quateto.shenguanji.dialog.RulesH5DialogFragment;
import com.quateto.shenguanji.dialog.ShowRedPackDialogFragment;
import com.quateto.shenguanji.dialog.TxTaskDialogFragment;
import com.quateto.shenguanji.dialog.UserInfoDialog;
import com.quateto.shenguanji.dialog.UserNewRedDialog;
import com.quateto.shenguanji.dialog.WithdrawSuccessDialog;
import com.quateto.shenguanji.model.AppConfigHolder;
import com.quateto.shenguanji.web.WebViewActivity;
import com.quateto.umeng.auth.TxSignInHelper;
import com.quateto.umeng.auth.activity.MessageAuthActivity;
import com.quateto.utils.calendarutil.SignRemindCalendarUtil;
import com.quateto.utils.ToastUtil;
import com.quateto.utils.ScreenUtil;
import com.quateto.utils.DeviceInfoUtils;
import com.quateto.utils.EventTracker;
import com.quateto.utils.MoneyUtil;
import com.quateto.utils.ConditionUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.OnAppSetListener;
import unnamed.LogUtil;
import unnamed.HomePresenter;
import unnamed.NewerRedEvent;
import unnamed.OnDismissListener;
import unnamed.MusicPlayer;
import unnamed.OnGameTaskListener;
import unnamed.OnLifeChoiceListener;
import unnamed.SceneType;
import unnamed.HomeView;
import unnamed.OnConfirmListener;
import unnamed.WechatConstants;
import com.quateto.utils.VersionUtil;

public class HomePageFragment extends BaseFragment implements HomeView {
    /**
     * Used as the fragment-manager tag for several dialogs and as the log tag for task callbacks.
     */
    private String tag = "HomePageFragment";
    /**
     * Set from getActivity() in onCreateView; dialogs, intents and ads all use it, so methods that
     * dereference it depend on onCreateView having run first.
     */
    private FragmentActivity hostActivity;
    /**
     * Created on the first interstitial request and reused for every later one.
     */
    private InterAdManager adPresenter;
    private HomePresenter homePresenter;
    /**
     * Set when a lottery or level task is started from the task dialog; onResume clears it and
     * reopens that dialog once the user comes back.
     */
    private boolean needsRefresh;
    /**
     * Once set, showNewerRed no longer offers the newer red dialog for the life of this fragment
     * instance.
     */
    private boolean newRedShown;
    private ShowRedPackDialogFragment redPackDialog;
    private AddLifeDialogFragment addLifeDialog;
    private GameTaskDialog gameTaskDialog;
    private UserInfoDialog userInfoDialog;
    private RandomRedPackDialogFragment randomRedPackDialog;
    private TxTaskDialogFragment txTaskDialog;
    private IWXAPI wxApi;
    private BindWxDialog bindWxDialog;
    private AppSetDialog appSetDialog;
    private RulesH5DialogFragment rulesDialog;
    private TxSignInHelper signInHelper;
    private SignRemindCalendarUtil calendarUtil;
    private UserNewRedDialog newRedDialog;
    private NewerSignInDialog newerSignInDialog;
    /**
     * Latest LiveBean from onLiveBean; the add-life listener reads it when the user picks the free
     * option.
     */
    private LiveBean liveBean;
    /**
     * Lets onGuideFinished open the sign-in panel only on its first effective call.
     */
    private boolean guideFirstShow = true;
    /**
     * True while a NewerSignInDialog is shown and has not produced gold or been closed; it decides
     * whether a calendar grant goes to that dialog or to calendarUtil.
     */
    private boolean signInPending;
    /**
     * Visibility flag from the last onSignInData call; dismissPopups asks the presenter for its
     * next dialog only while it is true.
     */
    private boolean signInVisible;
    /**
     * Registered in onCreateView together with the two launchers below, so all three exist before
     * any flow that launches them.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    private ActivityResultLauncher<Intent> lotteryLauncher;
    private ActivityResultLauncher<String[]> permissionsLauncher;

    /**
     * Handles the RequestMultiplePermissions result, which must grant both calendar permissions. A
     * missing key reads as null, and Boolean.TRUE.equals treats null as denied, so an empty map or
     * a partial grant takes the failure toast and dismissPopups branch.
     */
    private void handleCalendarPermissions(Map<String, Boolean> permissions) {
        Boolean writePermission = permissions.get(android.Manifest.permission.WRITE_CALENDAR);
        Boolean readPermission = permissions.get(android.Manifest.permission.READ_CALENDAR);
        if (!permissions.isEmpty() && Boolean.TRUE.equals(writePermission) && Boolean.TRUE.equals(readPermission)) {
            // While the sign-in dialog is pending, the grant is handed back to it; otherwise the
            // reminder is added directly through calendarUtil.
            if (signInPending) {
                if (newerSignInDialog != null) {
                    newerSignInDialog.onCalendarPermissionGranted();
                }
            } else if (calendarUtil != null) {
                calendarUtil.addRemind(hostActivity, true);
            }
        } else {
            ToastUtil.show("设置提醒失败！");
            dismissPopups();
        }
    }

    /**
     * Withdrawal runs only after READ_PHONE_STATE has been checked; if it is missing,
     * onPhoneStatePermission resumes the withdrawal once the request returns.
     */
    private void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(hostActivity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(android.Manifest.permission.READ_PHONE_STATE);
        } else if (signInHelper != null) {
            signInHelper.startWithdraw();
        }
    }

    /**
     * Result listener for TxSignInHelper. Code 1 with a UserWithdrawResultBean is a completed
     * withdrawal, 2 asks for the phone permission, 3 opens message authentication, and any other
     * code ends the popup stage. It returns null to fill the Kotlin function type's Unit result.
     */
    private Unit handleSignInResult(SignInDataHomeBean.DailyGold dailyGold, Integer resultCode, Object data) {
        if (resultCode == 1 && data instanceof UserWithdrawResultBean) {
            int calendarStatus;
            // Status handed to the withdraw popup: day 7 gives 2, otherwise 1 when a sign reminder
            // already exists and 0 when none does. For example, day 3 with an existing reminder
            // gives 1; onCalendarChoice later treats 2 as "start a level" on decline.
            if (dailyGold.getDay() == 7) {
                calendarStatus = 2;
            } else {
                calendarStatus = SignRemindCalendarUtil.Companion.hasRemind(hostActivity) ? 1 : 0;
            }
            if (newerSignInDialog != null) {
                newerSignInDialog.dismiss();
            }
            EventTracker.getInstance().onEvent(AppApplication.getInstance(), "signpopup-withdraw-success");
            UserWithdrawResultBean resultBean = (UserWithdrawResultBean) data;
            // The last argument is 0 when txType is 2 and 1 for any other type.
            showWithdrawSuccess(MoneyUtil.format(resultBean.getMoney()), calendarStatus, resultBean.getTxType() == 2 ? 0 : 1);
        } else if (resultCode == 2) {
            checkPhonePermission();
        } else if (resultCode == 3) {
            // Skipped once the page is no longer valid, so no activity is started from a detached
            // fragment.
            if (!isPageInvalid()) {
                Intent messageAuthIntent = new Intent(hostActivity, MessageAuthActivity.class);
                messageAuthIntent.putExtra("position", SceneType.MESSAGE_AUTH);
                startActivity(messageAuthIntent);
            }
        } else {
            dismissPopups();
        }
        return null;
    }

    /**
     * Answer from the withdraw-success popup. Confirming adds a calendar reminder; declining with
     * status 2 or 3 starts a level, and any other decline ends the popup stage. Every branch then
     * refreshes the task list and the task dialog.
     */
    private Unit onCalendarChoice(int calendarStatus, Boolean confirmed) {
        if (confirmed) {
            if (calendarUtil == null) {
                calendarUtil = new SignRemindCalendarUtil();
            }
            // Rebound on each confirm before addRemind, so the reminder outcome reaches
            // onSignRemindChoice.
            calendarUtil.setOnAddListener(choice -> onSignRemindChoice(choice));
            calendarUtil.addRemind(hostActivity, true);
        } else if (calendarStatus == 2 || calendarStatus == 3) {
            if (homePresenter != null) {
                homePresenter.startLevel();
            }
        } else {
            dismissPopups();
        }
        refreshHome();
        return null;
    }

    /**
     * The grant result is not read; the withdrawal is retried whether or not the permission was
     * given.
     */
    private void onPhoneStatePermission(Boolean isGranted) {
        if (signInHelper != null) {
            signInHelper.startWithdraw();
        }
    }

    /**
     * Gold chosen in NewerSignInDialog. Clearing signInPending first means later calendar grants
     * go to calendarUtil rather than back to the dialog.
     */
    private Unit onNewerSignInGold(SignInDataHomeBean.DailyGold dailyGold) {
        signInPending = false;
        setupSignInHelper(dailyGold);
        return null;
    }

    private void refreshHome() {
        refreshUserTasks();
        if (gameTaskDialog != null) {
            gameTaskDialog.refresh();
        }
    }

    /**
     * Ends the sign-in popup stage by closing the dialog if there is one. When the sign-in data
     * was marked visible, it also lets the presenter go on to its next dialog.
     */
    private void dismissPopups() {
        if (newerSignInDialog != null) {
            newerSignInDialog.dismiss();
        }
        if (homePresenter != null && signInVisible) {
            homePresenter.showNextDialog();
        }
    }

    /**
     * Links with the alipays: scheme go to an external app through ACTION_VIEW. If startActivity
     * throws, for example because no app handles the scheme, an alert offers a download page
     * instead.
     */
    private void openLink(String url) {
        if (url.startsWith("alipays:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception e) {
                new AlertDialog.Builder(getContext()).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("https://d.alipay.com");
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }).setNegativeButton("取消", null).show();
            }
        } else {
            // Device and user ids are appended with '&', so the incoming url is expected to
            // already carry a '?' query part.
            url = url + "&device_id=" + ScreenUtil.getDeviceId() + "&userId=" + DeviceInfoUtils.getInstance().getUserId();
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Url", url);
            bundle.putString("Title", "好评赚现金");
            bundle.putBoolean("showHead", true);
            bundle.putString("Task", "H5");
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    }

    /**
     * Close callback of NewerSignInDialog: clears the pending flag so calendar grants stop going
     * to the closed dialog, then ends the popup stage.
     */
    private Unit onSignInDialogClosed() {
        signInPending = false;
        LogUtil.d("NewUserToAds ", "---签到弹窗关闭---");
        dismissPopups();
        return null;
    }

    /**
     * Each call sets the scene and content on the shared manager and clears any listener left by
     * an earlier caller before showing.
     */
    private void showInterstitialAd(int sceneType, String content) {
        if (adPresenter == null) {
            adPresenter = InterAdManager.newInstance(hostActivity);
        }
        adPresenter.setAdInfo(sceneType, content, "");
        adPresenter.setOnAdListener(null);
        adPresenter.show(12000, hostActivity, false);
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * Registers the app id with the WeChat API; sendWeChatLogin calls this lazily on first use.
     */
    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(hostActivity, WechatConstants.APP_ID, false);
        wxApi.registerApp(WechatConstants.APP_ID);
    }

    /**
     * Shows WithdrawSuccessDialog in a popup that neither back press nor an outside touch closes;
     * the user's answer goes to onCalendarChoice together with the same calendarStatus.
     */
    private void showWithdrawSuccess(String amount, int calendarStatus, int prompt) {
        XPopup.Builder builder = new XPopup.Builder(hostActivity);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromCenter);
        builder.ᴸ(false);
        builder.dismissOnBackPressed(false);
        builder.ᦛ(true);
        builder.ᎊ(false);
        builder.ང(false);
        builder.dismissOnTouchOutside(false);
        // The dialog's height is kept to the screen width less a 40 dp margin.
        builder.maxHeight(ScreenUtil.getScreenWidth(hostActivity) - ScreenUtil.dp2px(hostActivity, 40.0F));
        // The ARGB colour has alpha 0xbb (187 of 255), a mostly opaque black backdrop.
        builder.shadowBgColor(Color.parseColor("#bb000000"));
        BasePopupView withdrawDialog = new WithdrawSuccessDialog(hostActivity, amount, calendarStatus, prompt,
                confirmed -> onCalendarChoice(calendarStatus, confirmed));
        builder.asCustom(withdrawDialog);
        withdrawDialog.show();
    }

    /**
     * A null gold does nothing. The helper is created once, but its listener is rebound on every
     * call so results are matched to this dailyGold.
     */
    private void setupSignInHelper(SignInDataHomeBean.DailyGold dailyGold) {
        if (dailyGold == null) {
            return;
        }
        if (signInHelper == null) {
            signInHelper = new TxSignInHelper(hostActivity);
        }
        signInHelper.setOnResultListener((resultCode, data) -> handleSignInResult(dailyGold, resultCode, data));
        signInHelper.signIn(dailyGold);
    }

    /**
     * Choice 0 requests both calendar permissions, and the result comes back through
     * handleCalendarPermissions; any other choice is taken as an added reminder, shown with a
     * toast, and ends the popup stage.
     */
    private Unit onSignRemindChoice(Integer choice) {
        if (choice == 0) {
            permissionsLauncher.launch(new String[]{
                    android.Manifest.permission.WRITE_CALENDAR,
                    android.Manifest.permission.READ_CALENDAR
            });
        } else {
            ToastUtil.show("已成功添加至日历");
            dismissPopups();
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * hostActivity is read first because the presenter and later dialogs use it. The presenter
     * must run onCreate before getContentView, and a null content view leaves the frame empty.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        FrameLayout containerView = (FrameLayout) inflater.inflate(R.layout.fragment_frame_layout, container, false);
        homePresenter = new HomePresenter(hostActivity, this);
        homePresenter.onCreate(savedInstanceState);
        View contentView = homePresenter.getContentView();
        if (contentView != null) {
            containerView.addView(contentView);
        }
        // The isRegistered check avoids a double registration, which EventBus rejects, if the view
        // is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Any lottery result, including a cancel, refreshes user info while the page is valid.
        lotteryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (homePresenter != null && !isPageInvalid()) {
                    homePresenter.refreshUserInfo();
                }
            }
        });
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> handleCalendarPermissions(result));
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> onPhoneStatePermission(isGranted));
        return containerView;
    }

    /**
     * The presenter lives until onDestroy, while the EventBus subscription already ends in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. Events are ignored once the host is finishing or destroyed,
     * and only a non-null event whose show is TRUE opens the newer red flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyShowNewerRedEvent(NewerRedEvent event) {
        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
            if (event != null && Boolean.TRUE.equals(event.getShow())) {
                showNewerRed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homePresenter != null) {
            homePresenter.onResume();
        }
        // Reopens the task dialog after a lottery or level task that was started from it.
        if (needsRefresh) {
            needsRefresh = false;
            showGameTask();
        }

        // When VersionUtil.isAtLeast(10) is false, the counter is written back with its current
        // value (0 if absent) and the current version is stored under the other key.
        if (!VersionUtil.isAtLeast(10)) {
            Hawk.put("KEY_CP_AD_OPEN_ANSWER2", Hawk.get("KEY_CP_AD_OPEN_ANSWER2", 0));
            Hawk.put("KEY_CP_AD_OPEN_ANSWER", VersionUtil.getCurrent());
        }
        // The full-screen ad is shown only while the stored counter is exactly 1, then the counter moves on
        if (VersionUtil.isAtLeast(10)) {
            Integer adOpenCount = Hawk.get("KEY_CP_AD_OPEN_ANSWER2", 0);
            if (adOpenCount == 1) {
                InterFullSinglePresenter.Companion.getInstance(hostActivity).showFullScreenVideoDefault(1001, hostActivity);
                // For example, a stored 1 shows the video and becomes 2, so later resumes skip the
                // ad.
                Hawk.put("KEY_CP_AD_OPEN_ANSWER2", Hawk.get("KEY_CP_AD_OPEN_ANSWER2", 1) + 1);
            }

        }
    }

    /**
     * Clears the WeChat authorizing flag that sendWeChatLogin sets, and pauses background music
     * whenever the home page becomes visible.
     */
    @Override
    public void onVisible() {
        AppApplication.getInstance().setWxAuthorizing(false);
        MusicPlayer.getInstance().pause();
        LogUtil.i("pauseMusic", "home onVisible");
    }

    public void hideGuideHint() {
        if (homePresenter != null) {
            homePresenter.addFreeLife();
        }
    }

    /**
     * Only the first call that finds a presenter opens the sign-in panel; later calls only log.
     */
    public void onGuideFinished() {
        LogUtil.d("GUIDE_DEBUG", "guideFinish -- userSignPage");
        if (guideFirstShow && homePresenter != null) {
            guideFirstShow = false;
            homePresenter.showSignIn(true);
        }
    }

    public void refreshPresenter() {
        if (homePresenter != null) {
            homePresenter.refresh();
        }
    }

    /**
     * A finished sign-in ends the popup stage. Otherwise, when a dialog may be shown, any existing
     * sign-in dialog is replaced by a new one built from this data.
     */
    @Override
    public void onSignInData(SignInDataHomeBean data, boolean visible) {
        if (!isPageInvalid()) {
            signInVisible = visible;
            if (data != null && data.getSigned_finish()) {
                dismissPopups();
            } else {
                if (ConditionUtil.canShowDialog()) {
                    if (newerSignInDialog != null) {
                        newerSignInDialog.dismiss();
                    }

                    // The permissions launcher is passed in so the dialog can ask for calendar
                    // access; the grant returns through handleCalendarPermissions, which calls
                    // back into this dialog while signInPending is true.
                    newerSignInDialog = new NewerSignInDialog(hostActivity, data, permissionsLauncher,
                            gold -> onNewerSignInGold(gold),
                            () -> onSignInDialogClosed());
                    XPopup.Builder builder = new XPopup.Builder(hostActivity);
                    builder.ᴸ(false);
                    builder.dismissOnBackPressed(false);
                    builder.ᦛ(true);
                    builder.ᎊ(false);
                    builder.ང(false);
                    builder.dismissOnTouchOutside(false);
                    builder.maxHeight(ScreenUtil.getScreenWidth(hostActivity));
                    builder.asCustom(newerSignInDialog);
                    newerSignInDialog.show();
                    // Set only after show, and only when a dialog was actually created.
                    signInPending = true;
                }

            }
        }
    }

    /**
     * The account listener is rebound on every call, so confirm always opens
     * AccountDestroyActivity with the url from the latest call.
     */
    @Override
    public void onUserInfo(String message, final String url) {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (userInfoDialog == null) {
                    userInfoDialog = UserInfoDialog.newInstance();
                    userInfoDialog.showWithContent(getChildFragmentManager(), message, "UserInfoDialog");
                } else if (!userInfoDialog.isShown()) {
                    userInfoDialog.showWithContent(getChildFragmentManager(), message, "UserInfoDialog");
                }

                userInfoDialog.setOnAccountListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(hostActivity, AccountDestroyActivity.class);
                        intent.putExtra("url", url);
                        hostActivity.startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

        }
    }

    /**
     * Lazily created and shown only when not already showing; dismissing it refreshes user info
     * through the presenter.
     */
    public void showRedPackDialog(RedPackageBean bean) {
        if (!isPageInvalid()) {
            if (!ConditionUtil.canShowDialog()) {
                return;
            }
            if (redPackDialog == null) {
                redPackDialog = ShowRedPackDialogFragment.newInstance();
            }

            if (!redPackDialog.isShowing()) {
                redPackDialog.showDialog(getChildFragmentManager(), tag, bean);
            }

            redPackDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (homePresenter != null) {
                        homePresenter.refreshUserInfo();
                    }

                }
            });
        }
    }

    @Override
    public void onInterstitialRequest(String adUnitId) {
        if (!isPageInvalid()) {
            showInterstitialAd(SceneType.INTERSTITIAL, adUnitId);
        }
    }

    /**
     * Confirming the random red pack shows an interstitial ad with the RANDOM_RED_PACK scene;
     * cancel does nothing.
     */
    @Override
    public void showRandomRedPack() {
        if (!isPageInvalid()) {
            if (!ConditionUtil.canShowDialog()) {
                return;
            }
            if (randomRedPackDialog == null) {
                randomRedPackDialog = RandomRedPackDialogFragment.newInstance();
            }

            randomRedPackDialog.setOnRandomRedPackListener(new RandomRedPackDialogFragment.OnRandomRedPackListener() {
                @Override
                public void onConfirm() {
                    showInterstitialAd(SceneType.RANDOM_RED_PACK, "");
                }

                @Override
                public void onCancel() {
                }
            });
            if (!randomRedPackDialog.isDialogVisible()) {
                randomRedPackDialog.showWithTitle(getChildFragmentManager(), tag, "摇一摇，获得现金红包", true);
            }

        }
    }

    public void releaseSignInHelper() {
        if (signInHelper != null) {
            signInHelper.release();
        }
    }

    @Override
    public void showTxTask() {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (txTaskDialog == null) {
                    txTaskDialog = TxTaskDialogFragment.newInstance();
                    txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
                } else if (!txTaskDialog.isOpened()) {
                    txTaskDialog.show(getChildFragmentManager(), "TxTaskDialog");
                }

            }
        }
    }

    public void refreshUserTasks() {
        if (!isPageInvalid()) {
            if (homePresenter != null) {
                homePresenter.refreshTasks();
            }

        }
    }

    /**
     * The bean is stored before the guard, so the add-life listener sees the latest data even when
     * this call shows no dialog.
     */
    @Override
    public void onLiveBean(LiveBean bean) {
        liveBean = bean;
        if (!ConditionUtil.canShowLifeDialog()) {
            return;
        }
        if (addLifeDialog == null) {
            addLifeDialog = AddLifeDialogFragment.newInstance();
        }

        addLifeDialog.setOnLifeChoiceListener(new OnLifeChoiceListener() {
            @Override
            public void onChoice(int type) {
                if (type == 0) {
                    // A free life needs a positive free count and the admin flag "1"; for example,
                    // a free count of 2 with flag "0" shows an ad instead.
                    if (liveBean != null && liveBean.getFree_power_num() > 0 && "1".equals(liveBean.getFree_power_num_admin())) {
                        if (homePresenter != null) {
                            homePresenter.addFreeLife();
                        }
                    } else {
                        showInterstitialAd(SceneType.ADD_LIFE, "");
                    }
                } else if (type == 1) {
                    return;
                } else if (type == 2) {
                    // Starting the lottery through the launcher means its return refreshes user
                    // info.
                    if (lotteryLauncher != null) {
                        Intent intent = new Intent(hostActivity, LotteryActivity.class);
                        lotteryLauncher.launch(intent);
                    }

                }

            }
        });
        if (!addLifeDialog.isShowing()) {
            addLifeDialog.showDialog(getChildFragmentManager(), tag, bean);
        }

    }

    @Override
    public void onBaseReady() {
        super.onBaseReady();
    }

    @Override
    public void onRedPack(RedPackageBean bean) {
        if (!isPageInvalid()) {
            showRedPackDialog(bean);
        }
    }

    /**
     * Task callbacks that start a lottery or a level set needsRefresh, so onResume reopens this
     * dialog when the user returns.
     */
    @Override
    public void showGameTask() {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (gameTaskDialog == null) {
                    gameTaskDialog = GameTaskDialog.newInstance();
                    gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
                } else if (!gameTaskDialog.isShowingDialog()) {
                    gameTaskDialog.show(getChildFragmentManager(), "GameTaskDialog");
                }

                gameTaskDialog.setOnGameTaskListener(new OnGameTaskListener() {
                    @Override
                    public void onLotteryTask(int taskID) {
                        needsRefresh = true;
                        if (hostActivity != null) {
                            // Started with startActivity, not lotteryLauncher, so returning here
                            // refreshes through needsRefresh rather than the launcher callback.
                            Intent intent = new Intent(hostActivity, LotteryActivity.class);
                            hostActivity.startActivity(intent);
                        }

                        LogUtil.i(tag, "大转盘任务 taskId = " + taskID);
                    }

                    @Override
                    public void onRefresh() {
                        if (homePresenter != null) {
                            homePresenter.refreshUserInfo();
                            homePresenter.refreshTasks();
                        }

                    }

                    @Override
                    public void onLevelTask(int taskID) {
                        needsRefresh = true;
                        if (homePresenter != null) {
                            homePresenter.startLevel();
                        }

                        LogUtil.i(tag, "关卡任务 taskId = " + taskID);
                    }

                    @Override
                    public void onSignTask(int taskID) {
                        if (homePresenter != null) {
                            // Opens the presenter's sign-in panel through its signInPanel field.
                            homePresenter.signInPanel.show();
                        }

                        LogUtil.i(tag, "签到任务 taskId = " + taskID);
                    }

                    @Override
                    public void onOpenUrl(String url) {
                        openLink(url);
                    }

                    @Override
                    public void onDownloadTask(int taskID) {
                        LogUtil.i(tag, "下载任务 taskId = " + taskID);
                    }

                    @Override
                    public void onCloseDialog() {
                        LogUtil.i(tag, "关闭弹框");
                    }
                });
            }

        }
    }

    public void reloadHome() {
        if (homePresenter != null) {
            homePresenter.reload();
        }
    }

    /**
     * dismissAllowingStateLoss lets the newer red dialog close even after state has been saved.
     * The reset then refreshes user info and gives the guide's sign-in step its chance.
     */
    public void resetFragmentState() {
        if (!isPageInvalid()) {
            if (newRedDialog != null && newRedDialog.isDialogShowing()) {
                newRedDialog.dismissAllowingStateLoss();
            }

            if (homePresenter != null) {
                homePresenter.refreshUserInfo();
            }

            onGuideFinished();
        }
    }

    /**
     * Confirming the bind dialog starts WeChat authorization through sendWeChatLogin.
     */
    @Override
    public void showBindWx() {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (bindWxDialog == null) {
                    bindWxDialog = BindWxDialog.newInstance();
                    bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
                } else if (!bindWxDialog.isShowing()) {
                    bindWxDialog.show(getChildFragmentManager(), "BindWxDialog");
                }

                bindWxDialog.setOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sendWeChatLogin();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

        }
    }

    @Override
    public void openHby(String url) {
        if (hostActivity != null) {
            Intent intent = new Intent(hostActivity, HbyActivity.class);
            intent.putExtra("url", url);
            hostActivity.startActivity(intent);
        }

    }

    /**
     * White status and navigation bars with dark status-bar icons, fitted to the system windows.
     */
    @Override
    public void setupStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.statusBarDarkFont(true, 0.2F);
        immersionBar.init();
    }

    @Override
    public void openCashRedEnvelope() {
        LogUtil.d(tag, "百元现金红包");
        startActivity(new Intent(getActivity(), CashRedEnvelopeActivity.class));
    }

    public void showNotice(String logId) {
        if (homePresenter != null) {
            homePresenter.showNotice(logId);
        }
    }

    /**
     * The settings dialog's open and close callbacks resume and pause the shared music player.
     */
    @Override
    public void showAppSet(String message) {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (appSetDialog == null) {
                    appSetDialog = AppSetDialog.newInstance();
                    appSetDialog.showWithContent(getChildFragmentManager(), message, "AppSetDialog");
                } else if (!appSetDialog.isShown()) {
                    appSetDialog.showWithContent(getChildFragmentManager(), message, "AppSetDialog");
                }

                appSetDialog.setOnAppSetListener(new OnAppSetListener() {
                    @Override
                    public void onOpen() {
                        MusicPlayer.getInstance().resume();
                    }

                    @Override
                    public void onClose() {
                        MusicPlayer.getInstance().pause();
                    }
                });
            }

        }
    }

    @Override
    public void showRules(String url) {
        if (!isPageInvalid()) {
            if (ConditionUtil.canShowDialog()) {
                if (rulesDialog == null) {
                    rulesDialog = RulesH5DialogFragment.newInstance();
                    rulesDialog.showDialog(getChildFragmentManager(), url, "RulesH5Dialog");
                } else if (!rulesDialog.isShowing()) {
                    rulesDialog.showDialog(getChildFragmentManager(), url, "RulesH5Dialog");
                }

            }
        }
    }

    /**
     * Requests the snsapi_userinfo scope, and its state tags the request as a bind for the BIND_WX
     * scene. The authorizing flag set here is cleared by onVisible.
     */
    public void sendWeChatLogin() {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "wechat_sdk_bind_" + SceneType.BIND_WX;
        // The API is registered lazily, so sendReq always has a registered instance.
        if (wxApi == null) {
            registerWeChat();
        }

        wxApi.sendReq(request);
        ToastUtil.showLong("正在请求微信登录，请稍等！");
        AppApplication.getInstance().setWxAuthorizing(true);
    }

    public void showMessage(String content) {
        if (homePresenter != null) {
            homePresenter.showMessage(content);
        }
    }

    /**
     * The first qualifying call, with user data present and isNew not 0, sets newRedShown even
     * when no dialog may be shown, so a skipped dialog is not retried. Closing the dialog
     * continues with onGuideFinished.
     */
    public void showNewerRed() {
        if (!isPageInvalid()) {
            if (!newRedShown && AppConfigHolder.INSTANCE.getUserData() != null) {
                if (AppConfigHolder.INSTANCE.getUserData().getIsNew() != 0) {
                    newRedShown = true;
                    if (ConditionUtil.canShowDialog()) {
                        if (newRedDialog == null) {
                            newRedDialog = UserNewRedDialog.newInstance();
                            newRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
                        } else if (!newRedDialog.isDialogShowing()) {
                            newRedDialog.show(getChildFragmentManager(), "UserNewRedDialog");
                        }

                        newRedDialog.setOnCloseListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                HomePageFragment.this.onGuideFinished();
                            }
                        });
                    }

                    // Returns without onGuideFinished; that step then waits for the dialog's close
                    // listener.
                    return;
                }
            }

            // Reached when the red was already shown, user data is missing, or isNew is 0; the
            // guide's sign-in step runs at once.
            onGuideFinished();
        }
    }
}
