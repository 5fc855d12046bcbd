/*
 * Shows the cash red-envelope page: a sign-in calendar, the user's balance and how much is still
 * needed to withdraw, a scrolling top banner, and a bottom area whose layout depends on the
 * campaign state. CashRedPresenter is created in onCreateView and asked for page data, and its
 * results come back through setPageData, onVideoSignLoaded and onFirstBeanLoaded. The cached
 * pageBean then drives the dialogs and the back and withdraw buttons. Confirming a dialog loads a
 * reward video under the SIGN_ACTION code, and a main-thread EventBus event of type 5000 for that
 * target makes the fragment request action 2 and reload. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.quateto.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.base.adapter.RollAdapter;
import com.quateto.market.activity.UserWithDrawActivity;
import com.quateto.msdk.presenter.AdManager;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.CashRedFirstBean;
import com.quateto.shenguanji.bean.CashRedPageBean;
import com.quateto.shenguanji.bean.CashRedVideoSignBean;
import com.quateto.shenguanji.view.RedPageSingUpRecycerView;
import com.quateto.shenguanji.view.XMarqueeView;
import com.quateto.shenguanji.web.WebViewActivity;
import com.quateto.utils.MoneyUtil;
import com.quateto.utils.ToastUtil;
import com.quateto.utils.ConditionUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import unnamed.BusEvent;
import unnamed.CashRedPresenter;
import unnamed.RedEnvelopeCodes;

/**
 * 现金红包
 */
public class CashRedEnvelopeFragment extends BaseFragment implements View.OnClickListener, RedPageSingUpRecycerView.OnClickSignListener {

    /**
     * Host activity, captured in onCreateView. It is used as the context for the presenter, ads
     * and animation, and is finished on back.
     */
    private FragmentActivity activity;
    private CashRedPresenter presenter;
    private ImageView backImage;

    private RedPageSingUpRecycerView signUpRecycler;

    private LinearLayout bottomLayout, bottomHaveLayout, bottomHaveNoLayout, bottomNoLayout, applyLayout;
    private LinearLayout withdrawingLayout;

    private RelativeLayout noQuestionLayout, questionLayout, applyQuestionLayout,withdrawingQuestionLayout;

    private TextView bottomTipText, userMoneyText, diffMoneyText, bottomNum, ruleText;

    private ImageView withdrawalImage;

    private TextView signTipText;

    private ProgressBar progress,withdrawingProgress;

    private RollAdapter rollAdapter;

    private XMarqueeView topMarqueeView;

    /**
     * Latest page data from the presenter; it stays null until setPageData first succeeds, and
     * until then back, rule, withdraw and guide actions do nothing.
     */
    private CashRedPageBean pageBean;

    /**
     * The four dialogs are created on first use and reused on later calls, so each shows at most
     * one instance at a time.
     */
    private NewOneDialogFragment oneDialog;

    private NewTwoDialogFragment twoDialog;

    private NewThreeDialogFragment threeDialog;

    private NewFourDialogFragment fourDialog;

    /**
     * Runtime class name, passed as the tag when showing every dialog.
     */
    private String tag = getClass().getName();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_case_hundred, container, false);
        // The presenter gets this fragment as its view and reports results back through the public
        // callbacks below, so it must exist before loadData runs.
        presenter = new CashRedPresenter(activity, this);
        initViews(view);
        loadData();
        return view;
    }


    /**
     * Asks for the guide only once page data is known and marks the user as not first-time; it
     * runs after each new page load and on every resume.
     */
    private void refreshGuide(){
        if(pageBean!=null&&!pageBean.isIs_first()){
            presenter.requestGuide();
        }
    }
    private void initViews(View view) {
        backImage = view.findViewById(R.id.case_top_back);
        bottomLayout = view.findViewById(R.id.case_btn_bottom);
        applyLayout = view.findViewById(R.id.case_btn_bottom_isapply);
        bottomHaveLayout = view.findViewById(R.id.case_btn_bottom_have);
        bottomHaveNoLayout = view.findViewById(R.id.case_btn_bottom_haveno);
        userMoneyText = view.findViewById(R.id.case_dialog_new_one_money);
        diffMoneyText = view.findViewById(R.id.dialog_new_one_money_b);
        bottomTipText = view.findViewById(R.id.case_tip_bottom);
        signUpRecycler = view.findViewById(R.id.case_signUp_recycler);
        withdrawingLayout = view.findViewById(R.id.case_btn_bottom_Withdrawaling);
        ruleText = view.findViewById(R.id.case_top_rule);
        signUpRecycler.setOnClickItemListenerSign(this);
        noQuestionLayout = view.findViewById(R.id.questionLay_no);
        bottomNoLayout = view.findViewById(R.id.case_btn_bottom_no);
        withdrawalImage = view.findViewById(R.id.case_dialog_money_Withdrawal);
        signTipText = view.findViewById(R.id.case_singin_tip);
        questionLayout = view.findViewById(R.id.questionLay);
        applyQuestionLayout = view.findViewById(R.id.questionLay_isapply);
        withdrawingQuestionLayout = view.findViewById(R.id.questionLay_Withdrawaling);
        topMarqueeView = view.findViewById(R.id.case_top_xMarqueeView);
        progress = view.findViewById(R.id.case_progress);
        withdrawingProgress = view.findViewById(R.id.case_progress_Withdrawaling);

        bottomNum = view.findViewById(R.id.case_btn_bottom_num);

        backImage.setOnClickListener(this);
        withdrawingLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
        withdrawalImage.setOnClickListener(this);
        bottomHaveLayout.setOnClickListener(this);
        bottomHaveNoLayout.setOnClickListener(this);
        applyLayout.setOnClickListener(this);
        bottomNoLayout.setOnClickListener(this);


        // The button animation is attached to the bottom layout here and is removed again in
        // setPageData once no video envelopes are left.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim);
        bottomLayout.setAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // The four back-like buttons share handleBack, so they may show the stay dialog instead of
        // leaving.
        switch (v.getId()) {
            case R.id.case_top_back:
            case R.id.case_btn_bottom_isapply:
            case R.id.case_btn_bottom_no:
            case R.id.case_btn_bottom_haveno:
                handleBack();

                break;
            case R.id.case_top_rule:
                if (pageBean != null) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    Bundle data = new Bundle();
                    // Opens the rules page from the server-supplied URL in the in-app web view
                    // with the close button hidden.
                    data.putString("Url", pageBean.getGuize_url());
                    data.putString("Title", "规则");
                    data.putString("Task", "Login");
                    data.putBoolean("isShowClose", false);
                    intent.putExtras(data);
                    startActivity(intent);


                }
                break;
            case R.id.case_dialog_money_Withdrawal:

                onWithdrawClick();

                break;
            case R.id.case_btn_bottom_have:
                requestRedEnvelope();
                break;
            case R.id.case_btn_bottom_Withdrawaling:
                if (pageBean == null) {
                    return;
                }

                Intent intent = new Intent(getContext(), UserWithDrawActivity.class);
                // Passes the balance, formatted by MoneyUtil, to the withdrawal screen as
                // tx_money.
                intent.putExtra("tx_money",MoneyUtil.formatMoney(pageBean.getUser_money()));                startActivity(intent);
                break;
        }
    }

    void onWithdrawClick(){
        if(pageBean==null){
            return;
        }
        // The withdraw image only opens the third dialog while video envelopes remain; with zero
        // left the click does nothing.
        if(pageBean.getVideo_red_num()>0){
            showThreeDialog();


        }
    }


    /**
     * Confirming any of the first three dialogs ends here. The ad manager is tagged with
     * SIGN_ACTION and set with no listener, and 5000 is the same number onContinueEvent checks as
     * the event type.
     */
    private void requestRedEnvelope() {
        AdManager adManager = AdManager.getInstance(activity);
        adManager.setConfig(RedEnvelopeCodes.SIGN_ACTION, "", "");
        adManager.setListener(null);
        adManager.loadRewardVideo(5000, activity,false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(BusEvent e) {
        if (null == e) return;
        switch (e.getType()) {
            case 5000:
                if (e.getTarget() == RedEnvelopeCodes.SIGN_ACTION) {
                    // The event can arrive after the view is detached, so both the action request
                    // and the reload are skipped then.
                    if (!isAttached()) return;
                    if (null != presenter) {
                        // Reports action 2 and then reloads the page, so counts and balance
                        // reflect the finished video.
                        presenter.requestAction(2);
                        loadData();
                    }

                }
                break;
            default:
                break;
        }
    }

    private void loadData() {
        if (null != presenter) {
            presenter.requestData();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than in onCreateView so that it pairs with the
        // unregister in onDestroy for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if(presenter!=null){
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onSignError(int code, String msg) {
        if (!isAttached()) return;
            ToastUtil.show(msg);
    }

    @Override
    public void onClickSignPage(int pageIndex) {

        Log.e("onClickSignPage", "onClickSignPage" + pageIndex);
        if (null != presenter) {
            // Tapping a sign-in page reports action 3; the page index is only logged.
            presenter.requestAction(3);
        }

    }

    public void onFirstBeanLoaded(CashRedFirstBean bean) {
        if (null == bean) return;
        if (!isAttached()) return;

        // First-visit data opens the fourth dialog; cancelling that dialog reloads the page.
        showFourDialog(bean);


    }


    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }



    public void setPageData(CashRedPageBean bean) {
        // A null bean or a detached fragment leaves both pageBean and the views unchanged.
        if (bean == null||!isAttached()) return;
        pageBean=bean;
        refreshGuide();

        try {
            showRollData();
            if (pageBean.getVideo_red_num() == 0) {
                bottomHaveLayout.setVisibility(View.GONE);
                bottomHaveNoLayout.setVisibility(View.VISIBLE);
                bottomLayout.setAnimation(null);

            }

            // Days left equals the number of sign-in days minus days used, for example 7 - 3 shows
            // "4天后现金失效".
            bottomTipText.setText(bean.getSign_data().size() - bean.getUse_day() + "天后现金失效");
            userMoneyText.setText(String.format("%.2f", MoneyUtil.parseMoney(bean.getUser_money())));
            diffMoneyText.setText(String.format("%.2f", bean.getDiff_money()));
            bottomNum.setText("X" + bean.getVideo_red_num());
            // Both bars show 100 minus the whole part of the remaining amount, so a diff_money of
            // 12.5 gives progress 88.
            progress.setProgress(100 - (int) bean.getDiff_money());
            withdrawingProgress.setProgress(100 - (int) bean.getDiff_money());


            signUpRecycler.setIdiomAnswerLists(bean.getSign_data());
            // The three state blocks below run in order, and a later match overrides an earlier
            // one. For example, use_day 8 of 7 days with is_apply_tx true ends with the applied
            // layout visible.
            if (bean.getUse_day() > bean.getSign_data().size()) {
                //活动已结束
                noQuestionLayout.setVisibility(View.VISIBLE);
                questionLayout.setVisibility(View.GONE);
                applyQuestionLayout.setVisibility(View.GONE);
                withdrawingQuestionLayout.setVisibility(View.GONE);
                signTipText.setText("活动已结束");
            }
            if (bean.isIs_apply_tx()) {
                //已申请提现
                noQuestionLayout.setVisibility(View.GONE);
                questionLayout.setVisibility(View.GONE);
                applyQuestionLayout.setVisibility(View.VISIBLE);
                withdrawingQuestionLayout.setVisibility(View.GONE);
                signTipText.setText("活动已结束");

            }


            // A remaining amount of exactly 0 without a withdrawal application shows the
            // withdrawing layout, which holds the withdraw button.
            if(bean.getDiff_money()==0&&!bean.isIs_apply_tx()){
                noQuestionLayout.setVisibility(View.GONE);
                questionLayout.setVisibility(View.GONE);
                applyQuestionLayout.setVisibility(View.GONE);
                withdrawingQuestionLayout.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGuide();
        // Coming back (from the withdrawal page, say) shows the page as the server has it now.
        if (pageBean != null) {
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    // set top marqueeView

    private void showRollData() {
        if(pageBean==null){
            return;
        }
        try {
            List<String> list = pageBean.getRoll_data();
            if (list != null && !list.isEmpty()) {
                // An empty or null roll list leaves the previous marquee adapter in place.
                rollAdapter = new RollAdapter(list, activity, "3");
                topMarqueeView.setAdapter(rollAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOneDialog(CashRedVideoSignBean bean) {
        if (!ConditionUtil.checkCondition()) return;
        if (oneDialog == null) {
            oneDialog = NewOneDialogFragment.newInstance();
        }
        // The callback below is reassigned on each call, even while the dialog is already showing.
        if (!oneDialog.isShowing()&&bean!=null) {
            oneDialog.show(getChildFragmentManager(), bean,tag);
        }
        oneDialog.setCallback(new NewOneDialogFragment.Callback() {
            @Override
            public void onConfirm() {
               requestRedEnvelope();


            }

            @Override
            public void onCancel() {
                loadData();

            }
        });
    }

    private void showTwoDialog(CashRedPageBean bean){
        if (!ConditionUtil.checkCondition()) return;

        if (twoDialog == null) {
            twoDialog = NewTwoDialogFragment.newInstance();
        }
        if (!twoDialog.isShowing() ) {
            twoDialog.show(getChildFragmentManager(), bean,tag);
        }
        twoDialog.setCallback(new NewTwoDialogFragment.Callback() {
            @Override
            public void onConfirm() {
                requestRedEnvelope();

            }

            @Override
            public void onCancel() {
                // Cancelling the stay dialog closes the whole host activity.
                if(activity!=null){
                    activity.finish();
                }
            }
        });
    }
    private void showThreeDialog(){
        if (!ConditionUtil.checkCondition()) return;

        if (threeDialog == null) {
            threeDialog = NewThreeDialogFragment.newInstance();
        }
        if (!threeDialog.isShowing() &&pageBean!=null) {
            threeDialog.show(getChildFragmentManager(), pageBean,tag);
        }
        threeDialog.setCallback(new NewThreeDialogFragment.Callback() {
            @Override
            public void onConfirm() {


                requestRedEnvelope();

            }

            @Override
            public void onCancel() {
                loadData();


            }
        });
    }

    private void showFourDialog(CashRedFirstBean bean){
        if (!ConditionUtil.checkCondition()) return;

        if (fourDialog == null) {
            fourDialog = NewFourDialogFragment.newInstance();
        }
        // Unlike the other dialogs, this callback is only set when the dialog is actually shown.
        if (!fourDialog.isShowing() &&bean!=null) {
            fourDialog.show(getChildFragmentManager(), bean,tag);
            fourDialog.setCallback(new NewFourDialogFragment.Callback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {
                    loadData();

                }
            });
        }
    }


    @Override
    public void onPageShown() {
        super.onPageShown();



    }

    public void onVideoSignLoaded(CashRedVideoSignBean bean) {
        if (null == bean) return;

        showOneDialog(bean);


    }

    /**
     * Routes the hardware back key through the same stay-or-leave logic and always returns false.
     */
    public boolean onKeyBack() {
        handleBack();
        return false;
    }

    /**
     * With video envelopes left, the user is offered the second dialog instead of leaving. With
     * none left the activity finishes, and with no page data yet nothing happens.
     */
    private void handleBack(){
        if(pageBean!=null){
            if(pageBean.getVideo_red_num()>0){

                showTwoDialog(pageBean);

            }else{
                if(activity!=null){
                    activity.finish();

                }
            }

        }

    }




}
