/*
 * Shows one idiom at a time for a learning category. StudyIdiomRequest is built once with a
 * callback and asked for an idiom by device id and idiomType, and each success goes to showResult.
 * showResult fills the pinyin, explanation, thesaurus and antonym texts, then splits the idiom
 * name into one-character cells in the recycler view through a single reused adapter. The next
 * button repeats the request, and the back icon hands control to the activity's back handling.
 */
package com.quateto.market.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.base.BaseFragment;
import com.quateto.base.adapter.CommonRecyclerAdapter;
import com.quateto.base.adapter.CommonViewHolder;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsBean;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStudyIdiomResult;
import com.quateto.utils.ConditionUtil;
import com.quateto.utils.DeviceInfoUtils;
import com.quateto.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCallback;
import unnamed.StudyIdiomRequest;

/**
 * description 成语学习
 */
public class ToolStudyIdiomFragment extends BaseFragment implements View.OnClickListener {
    private FragmentActivity activity;
    /**
     * Sent with each request as a decimal string; 0 when no idiom_type argument is present.
     */
    private int idiomType;

    private StudyIdiomRequest presenter;
    private List<String> charList;
    private CommonRecyclerAdapter<String> adapter;
    private TextView pinyinTv;
    private TextView antonymTv;
    private TextView nextBtnTv;
    private TextView explainTv;
    private RecyclerView recyclerView;
    private TextView thesaurusTv;
    private ImageView backIv;

    public ToolStudyIdiomFragment() {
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
        View view = inflater.inflate(R.layout.fragment_tool_study_idiom, container, false);
        if (getArguments() != null) {
            idiomType = getArguments().getInt("idiom_type", 0);
        }
        initViews(view);
        loadData();
        return view;
    }

    private void initViews(View view) {
        backIv = view.findViewById(R.id.backIv);
        recyclerView = view.findViewById(R.id.recyclerView);
        pinyinTv = view.findViewById(R.id.pingyinTv);
        explainTv = view.findViewById(R.id.explainTV);
        thesaurusTv = view.findViewById(R.id.thesaurusTv);
        antonymTv = view.findViewById(R.id.antonymTv);
        nextBtnTv = view.findViewById(R.id.nextBtnTv);
        backIv.setOnClickListener(this);
        nextBtnTv.setOnClickListener(this);
    }

    private void loadData() {
        // The request object and its callback are created on the first load and reused for every
        // next tap.
        if (presenter == null) {
            presenter = new StudyIdiomRequest(new RequestCallback<ToolStudyIdiomResult>() {

                @Override
                public void onError(String errorMsg, int errorCode) {
                    // Error toasts are skipped once the fragment is unavailable.
                    if (isUnavailable()) {
                        return;
                    }
                    ToastUtil.show(errorMsg);
                }

                @Override
                public void onSuccess(ToolStudyIdiomResult result, int actionType) {
                    // showResult does its own availability check, so success needs none here.
                    showResult(result);
                }
            });
        }
        // Each call asks for a new idiom with the device id and the type as a string, e.g. type 3
        // is sent as "3".
        presenter.requestIdiom(DeviceInfoUtils.getInstance().getDeviceId(), idiomType+"");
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

    public void showResult(ToolStudyIdiomResult result) {
        // Any missing view or result aborts before any text is set.
        if (isUnavailable() || result == null || result.getList() == null
                || pinyinTv == null || explainTv == null || thesaurusTv == null
                || antonymTv == null || recyclerView == null) {
            return;
        }
        ToolStartIdiomsBean currentBean = result.getList();
        pinyinTv.setText(currentBean.getPinyin());
        explainTv.setText(currentBean.getShiyi());
        thesaurusTv.setText(currentBean.getThesaurus());
        antonymTv.setText(currentBean.getAntonym());

        String idiomName = currentBean.getName();
        // With an empty name the four texts are already updated but the cells keep the previous
        // idiom's characters.
        if (TextUtils.isEmpty(idiomName)) {
            return;
        }
        // charList is reused across results; clearing it keeps old characters from piling up.
        if (charList == null) {
            charList = new ArrayList<>();
        } else {
            charList.clear();
        }
        // Each UTF-16 char becomes one cell, e.g. a four-character idiom gives four cells.
        for (char ch : idiomName.toCharArray()) {
            charList.add(String.valueOf(ch));
        }
        // The adapter is built once on item_tool_idiom and shows each string in idiomTv.
        if (adapter == null) {
            adapter = new CommonRecyclerAdapter<String>(activity, R.layout.item_tool_idiom) {
                @Override
                public void convert(CommonViewHolder holder, String data, int pos) {
                    holder.setText(R.id.idiomTv, data);
                }
            };
        }
        // The same adapter is set again on every result before its data is replaced with the
        // refreshed list.
        recyclerView.setAdapter(adapter);
        adapter.setData(charList);
    }

    @Override
    public void onClick(View view) {
        // Both buttons are ignored while ConditionUtil reports that clicks are not allowed.
        if (!ConditionUtil.isClickAllowed()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.backIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (viewId == R.id.nextBtnTv) {
            loadData();
        }
    }
}
