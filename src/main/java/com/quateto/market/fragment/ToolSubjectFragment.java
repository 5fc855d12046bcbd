/*
 * Loads the list of subjects with SubjectPageRequest and shows them as pages of a banner with a
 * separate indicator view. A tapped page starts ToolStudyIdiomActivity with that subject's type
 * under the idiom_type extra, the same key ToolStudyIdiomFragment reads from its arguments. The
 * request and its callback are created on the first load, and results reach showBanner only while
 * the fragment is available.
 */
package com.quateto.market.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quateto.base.BaseFragment;
import com.quateto.market.activity.ToolStudyIdiomActivity;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.banner.ImageAdapter;
import com.quateto.shenguanji.bean.ToolSubjectItemBean;
import com.quateto.shenguanji.bean.ToolSubjectPageBean;
import com.quateto.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

import unnamed.RequestCallback;
import unnamed.SubjectPageRequest;

public class ToolSubjectFragment extends BaseFragment {
    private FragmentActivity activity;
    private SubjectPageRequest presenter;
    /**
     * Subjects from the latest response, used as the banner's data.
     */
    private List<ToolSubjectItemBean> beanList;
    private Banner banner;
    /**
     * Indicator view from the layout, passed to setIndicator with false in showBanner.
     */
    private RectangleIndicator indicator;

    public ToolSubjectFragment() {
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
        View view = inflater.inflate(R.layout.fragment_tool_subject, container, false);
        initViews(view);
        // The subject request starts as soon as the view exists.
        loadData();
        return view;
    }

    private void initViews(View view) {
        banner = view.findViewById(R.id.banner);
        indicator = view.findViewById(R.id.indicator);
    }

    private void loadData() {
        // A later loadData reuses the request and its callback.
        if (presenter == null) {
            presenter = new SubjectPageRequest(new RequestCallback<ToolSubjectPageBean>() {

                @Override
                public void onError(String errorMsg, int errorCode) {
                    // Errors show a toast only while the fragment is available.
                    if (isUnavailable()) {
                        return;
                    }
                    ToastUtil.show(errorMsg);
                }

                @Override
                public void onSuccess(ToolSubjectPageBean result, int actionType) {
                    if (isUnavailable()) {
                        return;
                    }
                    showBanner(result);
                }
            });
        }
        // The subject request takes no arguments, unlike the idiom requests in the other
        // fragments.
        presenter.requestSubjects();
    }

    private void showBanner(ToolSubjectPageBean resultBean) {
        if (isUnavailable() || resultBean == null) {
            return;
        }
        beanList = resultBean.getList();
        // A null or empty list leaves the banner unconfigured.
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        // Indicator sizes are given in dp and converted to px. Normal and selected widths are both
        // 11 dp, so the selected dot has the same size as the others. Auto loop is off.
        // 设置 banner
        banner.setAdapter(new ImageAdapter(beanList))
                .setIndicator(indicator, false)
                .setIndicatorSpace(BannerUtils.dp2px(16))
                .setIndicatorRadius(BannerUtils.dp2px(6))
                .setIndicatorHeight(BannerUtils.dp2px(11))
                .setIndicatorNormalWidth(BannerUtils.dp2px(11))
                .setIndicatorSelectedWidth(BannerUtils.dp2px(11))
                .setBannerGalleryEffect(0, 0)
                .isAutoLoop(false);
        // Each page click uses the clicked item's type; position is not used.
        banner.setOnBannerListener(new OnBannerListener<ToolSubjectItemBean>() {
            @Override
            public void OnBannerClick(ToolSubjectItemBean data, int position) {
                Intent intent = new Intent(activity, ToolStudyIdiomActivity.class);
                intent.putExtra("idiom_type", data.getType());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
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
}
