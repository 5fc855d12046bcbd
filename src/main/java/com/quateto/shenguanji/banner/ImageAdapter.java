/*
 * Shows a list of ToolSubjectItemBean entries as banner pages. onCreateHolder builds one full-size
 * ImageView per page and wraps it in an ImageHolder. onBindView then loads that item's URL into
 * the view with Glide.
 */
package com.quateto.shenguanji.banner;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quateto.shenguanji.bean.ToolSubjectItemBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<ToolSubjectItemBean, ImageHolder> {

    public ImageAdapter(List<ToolSubjectItemBean> mDatas) {
        super(mDatas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A new ImageView is created for each holder; it takes its context from the banner's
        // parent view.
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // With adjustViewBounds on, the view may resize its bounds to keep the loaded image's
        // aspect ratio.
        imageView.setAdjustViewBounds(true);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ToolSubjectItemBean data, int position, int size) {
        // A null item returns before any load, so a reused holder keeps the image it showed last.
        if (data == null) {
            return;
        }

        // The request is scoped to the holder's item view, so it follows the lifecycle of whatever
        // hosts that view.
        Glide.with(holder.itemView).load(data.getUrl()).into(holder.imageView);

    }

}
