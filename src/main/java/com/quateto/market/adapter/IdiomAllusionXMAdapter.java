/*
 * A BaseQuickAdapter over allusions whose cells come from the given layout, which must contain
 * allusion_title; each cell's title text is set from the bean's title.
 */
package com.quateto.market.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quateto.market.bean.IdiomAllusionBean;
import com.quateto.shenguanji.R;

import java.util.List;

/** One cell per allusion: the idiom it tells of. */
public class IdiomAllusionXMAdapter extends BaseQuickAdapter<IdiomAllusionBean, BaseViewHolder> {

    public IdiomAllusionXMAdapter(int layoutResId, List<IdiomAllusionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, IdiomAllusionBean item) {
        // Only the title is bound; the id and content stay off the cell.
        holder.setText(R.id.allusion_title, item.getTitle());
    }
}
