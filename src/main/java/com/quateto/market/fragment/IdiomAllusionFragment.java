/*
 * Lists idiom allusions in a two-column grid and opens a detail screen for the tapped item. The
 * presenter is created with this fragment in onCreateView and asked for data straight away, and it
 * delivers results through setData. setData refills the one list the adapter was built on and then
 * notifies it. A tap reads the item at the same position in that list and sends its id to
 * AllusionDetailActivity.
 */
package com.quateto.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quateto.base.BaseFragment;
import com.quateto.base.XGridLayoutManager;
import com.quateto.market.activity.AllusionDetailActivity;
import com.quateto.market.adapter.IdiomAllusionXMAdapter;
import com.quateto.market.bean.IdiomAllusionBean;
import com.quateto.market.bean.IdiomAllusionResult;
import com.quateto.shenguanji.R;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.IdiomAllusionPresenter;

public class IdiomAllusionFragment extends BaseFragment implements View.OnClickListener {

    private FragmentActivity activity;
    private IdiomAllusionPresenter presenter;
    private RecyclerView recyclerView;
    private ImageView backImage;

    IdiomAllusionXMAdapter adapter;

    /**
     * The adapter is built on this exact list, so it must be changed in place and never replaced.
     */
    List<IdiomAllusionBean> allusions;

    /**
     * Id of the last tapped allusion, and the value sent as the diom_id extra.
     */
    String selectedId;
    private String tag = getClass().getName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_idiom_allusion, container, false);
        presenter = new IdiomAllusionPresenter(activity, this);
        initViews(view);
        // initViews must run first, because setData relies on the list and adapter it creates.
        loadData();
        return view;
    }


    private void loadData() {
        if (null != presenter) {
            presenter.requestData();
        }
    }

    private void initViews(View view) {
        allusions = new ArrayList<>();

        adapter = new IdiomAllusionXMAdapter(R.layout.item_idiom_allusion, allusions);
        backImage = view.findViewById(R.id.startid_back);
        recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new XGridLayoutManager(activity, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the shared list directly, which is valid because the
                // adapter displays that same list.
                IdiomAllusionBean bean = allusions.get(position);
                if (bean == null) return;
                if (null != activity) {
                    selectedId = bean.getId();
                    Intent intent = new Intent(activity, AllusionDetailActivity.class);
                    intent.putExtra("diom_id", selectedId);
                    activity.startActivity(intent);
                }


            }
        });

        // Back closes the host activity instead of popping the fragment.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity!=null){
                    activity.finish();
                }

            }
        });

    }

    /**
     * Registered as a click listener type, but the back button uses its own anonymous listener, so
     * this body is empty.
     */
    @Override
    public void onClick(View v) {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null result or a null list keeps the current items. Otherwise the contents are fully
     * replaced rather than appended, and the whole grid redraws.
     */
    public void setData(IdiomAllusionResult result) {
        if (result == null || result.getList() == null) {
            return;
        }
        allusions.clear();
        allusions.addAll(result.getList());
        LogUtil.d(tag, "showPageView(): data=" + allusions.toString());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        // Dark status-bar icons with 0.2 alpha keep them readable on the white bar.
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }
}
