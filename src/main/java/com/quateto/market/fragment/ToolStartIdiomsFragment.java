/*
 * Shows a list of idioms from StartIdiomsPresenter and lets the user pick one to see its
 * explanation and four words in a grid. showResult stores the list, hands it to the recycler view
 * and shows the entry at index, while onIdiomClick switches the shown entry. selectedBean is
 * shared between these and the header tap, which opens a details activity with that entry
 * serialized as JSON.
 */
package com.quateto.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.activity.ToolStartIdiomsDetailsActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ItemStringBean;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsBean;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsResult;
import com.quateto.shenguanji.widget.FontGridView;
import com.quateto.shenguanji.widget.ToolStartIdiomsRecycerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.StartIdiomsPresenter;

public class ToolStartIdiomsFragment extends BaseFragment implements ToolStartIdiomsRecycerView.OnIdiomClickListener, View.OnClickListener {
    private FragmentActivity activity;
    private String cateId;
    ToolStartIdiomsRecycerView recyclerView;
    FontGridView gridView;
    TextView tipText;
    LinearLayoutCompat topFontBg;
    ImageView backImage;
    private StartIdiomsPresenter presenter;
    private ToolStartIdiomsBean currentBean;
    /**
     * Latest list from showResult; replaced on each result.
     */
    private List<ToolStartIdiomsBean> beanList;

    /**
     * Entry the header tap passes to the details screen; null until the first result or idiom tap.
     */
    ToolStartIdiomsBean selectedBean;

    // 题目下标
    int index = 0;
    public ToolStartIdiomsFragment() {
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
        View view = inflater.inflate(R.layout.fragment_tool_startidioms,
                container, false);

        // Created before loadData so the first request has a presenter.
        presenter = new StartIdiomsPresenter(activity,  this);
        // cate_id falls back to "1" only when an arguments bundle exists without the key; with no
        // bundle cateId stays null.
        if (getArguments() != null) {
            cateId = getArguments().getString("cate_id", "1");
        }
        initViews(view);
        loadData();
        return view;
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.startidioms_recyclerView);
        topFontBg = view.findViewById(R.id.startidioms_topfont_bg);
        backImage = view.findViewById(R.id.startid_back);
        tipText = view.findViewById(R.id.answerLayTip);
        gridView = view.findViewById(R.id.startidioms_grid);

        recyclerView.setOnClickItemAnswer(this);
        // Tapping the top word area opens the details screen through onClick below.
        topFontBg.setOnClickListener(this);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private void loadData() {
        if (presenter != null) {
            presenter.loadIdioms(cateId);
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

    @Override
    public void onLoadError(int pageNum, String requestUrl) {
        // Errors only return early; nothing is shown or retried.
        if (isUnavailable()) {
            return;
        }
    }

    public void showResult(ToolStartIdiomsResult resultBean) {
        if (isUnavailable() || resultBean == null) {
            return;
        }
        beanList = resultBean.getList();
        // An empty list keeps the previous display.
        if (beanList.size() <= 0) {
            return;
        }
        recyclerView.setIdiomStartLists(beanList);

        // Nothing in this class changes index, so the first entry is shown by default.
        selectedBean = beanList.get(index);

        showBean(selectedBean);

    }
    /**
     * Sets the explanation text and fills the grid with the entry's four word fields; currentBean
     * follows whatever was last shown.
     */
    public void showBean(ToolStartIdiomsBean bean) {
        if (isUnavailable()) {
            return;
        }
        currentBean = bean;

        tipText.setText(bean.getShiyi());

        ArrayList<ItemStringBean> widgetAnswerList = new ArrayList<>();
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord1(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord2(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord3(), false));
        widgetAnswerList.add(new ItemStringBean(currentBean.getWord4(), false));
        gridView.setFontDateList(widgetAnswerList);
    }

    @Override
    public void onClick(View view) {
        // Only the header view is handled, and only while activity is set.
        if (view.getId() == R.id.startidioms_topfont_bg && activity != null) {
            Intent intent =  new Intent(activity, ToolStartIdiomsDetailsActivity.class);
            // The entry travels as a JSON string under the IdiomDate extra.
            intent.putExtra("IdiomDate", new Gson().toJson(selectedBean));
            activity.startActivity(intent);
        }
    }

    @Override
    public void onIdiomClick(View answerLayView, ToolStartIdiomsBean idiomsBean) {
        // 点击切换当前显示的成语
        selectedBean = idiomsBean;
        showBean(selectedBean);
    }
}
