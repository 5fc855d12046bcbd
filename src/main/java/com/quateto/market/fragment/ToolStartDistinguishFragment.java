/*
 * Runs an idiom-distinguishing quiz. A DistinguishPresenter fetches one question for the category
 * in cateId and reports back through onSuccess or onFailure, with a result class name as the
 * request key. showResult fills the answer list and the four-item grid and numbers the question in
 * Chinese. A tap in onAnswerClick colours the choice right or wrong and, 500 ms later, asks for
 * the next question. A ToolAnswerIdiomsbBean response opens ToolAnswerDialog, whose next action
 * also calls loadData; currentBean and index carry the shown question and its number between these
 * calls.
 */
package com.quateto.market.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ItemStringBean;
import com.quateto.shenguanji.bean.ToolAnswerIdiomsbBean;
import com.quateto.shenguanji.bean.ToolidiomAnswer.ToolDistinguishResult;
import com.quateto.shenguanji.dialog.ToolAnswerDialog;
import com.quateto.shenguanji.widget.DistinguishRecycerView;
import com.quateto.shenguanji.widget.FontDistinguishGridView;
import com.quateto.utils.ConditionUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import unnamed.DistinguishPresenter;
import unnamed.MainThreadHandler;
import unnamed.OnNextListener;
import unnamed.RequestView;
import unnamed.SafeRunnable;

/**
 * description 成语区分页面
 */
public class ToolStartDistinguishFragment extends BaseFragment implements DistinguishRecycerView.OnAnswerClickListener, RequestView.Callback {
    /**
     * Maps digit d (1 to 9) to index d - 1; for positive input up to five digits, toChineseNumber
     * handles zero digits before any lookup, so index -1 is not reached.
     */
    static char[] CHINESE_DIGITS = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private FragmentActivity activity;
    private String cateId;
    /**
     * Used as the tag when the answer dialog is shown.
     */
    private String className = this.getClass().getName();
    DistinguishRecycerView recyclerView;
    ImageView backImage;
    TextView titleText;
    FontDistinguishGridView gridView;
    private DistinguishPresenter presenter;
    /**
     * Question from the latest showResult; onAnswerClick compares the tapped text with its
     * getRight() value.
     */
    private ToolDistinguishResult.ToolDistinguishBean currentBean;
    /**
     * Created on first need and reused for every later result.
     */
    private ToolAnswerDialog answerDialog;
    // 题目序号
    int index = 0;
    public ToolStartDistinguishFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_tool_distinguish_answer,
                container, false);

        // The presenter reports back to this fragment through the RequestView.Callback methods
        // onSuccess and onFailure.
        presenter = new DistinguishPresenter(activity,  this);
        // cate_id falls back to "1" only when an arguments bundle exists but lacks the key; with
        // no bundle cateId stays null and is passed as is to loadQuestion.
        if (getArguments() != null) {
            cateId = getArguments().getString("cate_id", "1");
        }
        initViews(view);
        // The first question is requested only after initViews, because the response writes into
        // the bound views.
        loadData();
        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.answeridioms_recyclerView);
        backImage = view.findViewById(R.id.answerid_back);
        titleText = view.findViewById(R.id.answeridioms_title);
        gridView = view.findViewById(R.id.answeridioms_grid);

        recyclerView.setOnClickItemAnswer(this);
        // The back arrow finishes the hosting activity rather than popping the fragment.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * resultCode 1 stands for a correct answer and 2 for a wrong one, as chosen in
     * handleAnswerBean; info is passed through unchanged and is empty from that caller.
     */
    private void showAnswerDialog(int resultCode, String info) {
        if (!ConditionUtil.isDialogAllowed()) {
            return;
        }
        if (answerDialog == null) {
            answerDialog = ToolAnswerDialog.newInstance();
        }

        // A dialog already on screen is not shown twice, but its next listener is still replaced
        // below.
        if (!answerDialog.isShowing()) {
            answerDialog.showDialog(getChildFragmentManager(), className, resultCode, info);
        }
        // Choosing next in the dialog requests a new question.
        answerDialog.setOnNextListener(new OnNextListener() {
            @Override
            public void onNext() {
                loadData();
            }
        });
    }

    /**
     * Without a presenter nothing is requested.
     */
    private void loadData() {
        if (presenter != null) {
            presenter.loadQuestion(cateId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();

    }

    /**
     * Called from onSuccess for the answer-check response; a true flag shows the dialog with code
     * 1, otherwise with code 2.
     */
    public void handleAnswerBean(ToolAnswerIdiomsbBean answerBean) {
        if (isUnavailable() || answerBean == null) {
            return;
        }
        if (answerBean.getFlag()) {
            showAnswerDialog(1, "");
        } else {
            showAnswerDialog(2, "");
        }
    }
     /**
      * Builds a Chinese numeral for 1 to 99999 from the length of the decimal string, writing the
      * leading digit with its unit and recursing on the remainder. Examples: 23 gives 二十 then 三,
      * so 二十三; 15 gives 十五; 105 gives 一百, then 零 because the remainder 5 has fewer than two
      * digits, then 五, so 一百零五. Zero and values with six or more digits come back as an empty
      * string.
      */
     public String toChineseNumber(int number) {
        // 获取数字的字符串形式
        String checkStr = String.valueOf(number);
        String resultStr = "";

        // 如果是1位数字
        if (checkStr.length() == 1) {
            // Zero on its own gives nothing, which also drops a trailing zero digit in recursive
            // calls, e.g. 20 becomes 二十.
            if (number == 0) {
                return "";
            }
            resultStr += CHINESE_DIGITS[number -1];
            // 如果是2位数字
        } else if (checkStr.length() == 2) {

            // 获得十位上的数字
            String firstStr = checkStr.substring(0, 1);

            // 如果十位上的数字为1
            if (firstStr.equals("1")) {
                // 十位只写作十
                resultStr = resultStr + "十";

                // 如果个位上的数字为0
                if (number % 10 == 0) {
                    // Exactly 10 returns 十 without recursing.
                    return resultStr;
                }

                // 如果是其它数字
            } else {
                resultStr = resultStr + CHINESE_DIGITS[number/10-1] +"十";
            }

            // 递归调用，给个位数转换成中文
            resultStr += toChineseNumber(number %10);

            // 如果是3位数字
        } else if(checkStr.length() == 3) {

            // 将百位上的数字转换成中文+百
            resultStr += CHINESE_DIGITS[number/100-1] +"百";

            // 余下的十位和个位不足两位时补零，再递归转换
            int resNo = number%100;
            // A remainder shorter than two digits means the tens digit is zero, so 零 marks the
            // gap; a zero remainder, as in 300, ends the number with no 零.
            if((""+resNo).length()<2){
                if (resNo==0){
                    return resultStr;
                }
                resultStr=resultStr+"零";
            }
            resultStr += toChineseNumber(resNo);

            // 如果是4位数
        } else if(checkStr.length() == 4) {

            // 将第一位数转换成中文加上千
            String firstStr = String.valueOf(CHINESE_DIGITS[number/1000-1]);
            resultStr +=firstStr + "千";

            // 余下的百十个位不足三位时补零，再递归转换
            int resNo = number%1000;
            // Same gap rule one place higher: 1005 gives 一千零五, 1000 gives 一千.
            if((""+resNo).length()<3){
                if (resNo==0){
                    return resultStr;
                }
                resultStr=resultStr+"零";
            }
            resultStr += toChineseNumber(resNo);

            // 如果是5位数
        }else if(checkStr.length() == 5) {

            // 将第一位数转换成中文加上万
            String firstStr = String.valueOf(CHINESE_DIGITS[number/10000-1]);
            resultStr +=firstStr + "万";

            // 余下的千百十个位不足四位时补零，再递归转换
            int resNo = number%10000;
            // For ten-thousands the remainder needs four digits to skip 零, e.g. 20300 gives 二万,
            // then 零, then 三百, so 二万零三百.
            if((""+resNo).length()<4){
                if (resNo==0){
                    return resultStr;
                }
                resultStr=resultStr+"零";
            }
            resultStr += toChineseNumber(resNo);

        }
        // 返回最终转换的字符串
        return resultStr;
    }


    /**
     * True once the activity is missing, finishing or destroyed, or the fragment is not added or
     * is detached; checked before the delayed next-question load.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing()
                || activity.isDestroyed() || !isAdded() || isDetached();
    }

    /**
     * requestUrl carries a result class name, which picks the handler: a question result goes to
     * showResult, an answer check to handleAnswerBean.
     */
    @Override
    public void onSuccess(Object obj, int pageNum, String requestUrl) {
        // Re-registers this fragment as the answer listener on every response.
        recyclerView.setOnClickItemAnswer(this);

        if (requestUrl.equals(ToolDistinguishResult.class.getName())) {
            ToolDistinguishResult resultBean = (ToolDistinguishResult) obj;
            if (resultBean != null) {
                showResult(resultBean);
            }
        }
        if (requestUrl.equals(ToolAnswerIdiomsbBean.class.getName())) {
            ToolAnswerIdiomsbBean resultBean = (ToolAnswerIdiomsbBean) obj;
            if (resultBean != null) {
                handleAnswerBean(resultBean);
            }
        }
    }

    /**
     * On failure nothing is shown; only the answer listener is set again.
     */
    @Override
    public void onFailure(boolean onlyNet, int pageNum, String requestUrl) {
        recyclerView.setOnClickItemAnswer(this);
    }

    /**
     * Returns early if the fragment is unavailable or any view is unbound, so a late response
     * changes nothing, including the question number.
     */
    public void showResult(ToolDistinguishResult resultBean) {
        if (isUnavailable() || resultBean == null || recyclerView == null ||
                titleText == null || gridView == null) {
            return;
        }

        currentBean = resultBean.getList();
        ArrayList<ItemStringBean> answerLists = new ArrayList<>();
        // Each answer string becomes an unselected item in the answer list.
        for (String answerStr : currentBean.getAnswer_str()) {
            answerLists.add(new ItemStringBean(answerStr, false));
        }
        recyclerView.setIdiomAnswerLists(answerLists);

        // The grid always gets exactly four items, one per field word1 to word4.
        ArrayList<ItemStringBean> widgetAnswerList = new ArrayList<>();
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord1(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord2(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord3(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord4(), false));
        gridView.setFontDateList(widgetAnswerList);
        // index counts questions shown by this instance, so the first call titles it 第一题 and the
        // twelfth 第十二题.
        index = index+1;
        titleText.setText("—— 第"+toChineseNumber(index)+"题 ——");
    }

    @Override
    public void onAnswerClick(View resultItem, ItemStringBean item) {
        // Marks the tapped item in the grid before judging it.
        gridView.setFontDateSelect(item);
        TextView idiomAnswerText = resultItem.findViewById(R.id.idiom_answer);
        ImageView idiomAnswerRightIcon = resultItem.findViewById(R.id.idiom_answer_righticon);
        // 正确或错误
        if (item.getFontStr().equals(currentBean.getRight())) {
            // A match with getRight() shows the correct icon and right background and sets the
            // grid state to 对; anything else shows the wrong icon, the wrong background and 错.
            idiomAnswerRightIcon.setVisibility(View.VISIBLE);
            idiomAnswerRightIcon.setImageResource(R.mipmap.icon_correct);
            idiomAnswerText.setBackgroundResource(R.mipmap.btn_selected_right);
            gridView.setFontDateBg("对");
        } else {
            idiomAnswerRightIcon.setVisibility(View.VISIBLE);
            idiomAnswerText.setBackgroundResource(R.mipmap.btn_selected_wrong);
            idiomAnswerRightIcon.setImageResource(R.mipmap.icon_wrong);
            gridView.setFontDateBg("错");
        }
        // White text applies in both cases.
        idiomAnswerText.setTextColor(Color.WHITE);

        if (presenter != null) {
            // After 500 ms the next question is requested and the grid state returns to 默认, so the
            // marking stays visible for half a second; the check stops this if the activity or
            // fragment has gone in the meantime.
            MainThreadHandler.postDelayed(new SafeRunnable() {
                @Override
                public void run() {
                    if (isActivityGone()) {
                        return;
                    }
                    loadData();
                    gridView.setFontDateBg("默认");
                }
            }, 500);

        }
    }


}
