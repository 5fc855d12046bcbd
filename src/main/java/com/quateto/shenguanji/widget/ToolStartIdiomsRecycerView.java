/*
 * Shows idiom names in a two-column grid. setIdiomStartLists builds a new adapter on each call.
 * Every item's click handler reads the listener field when the tap happens, so a listener set or
 * replaced later still takes effect, and it stays in place after a tap.
 */
package com.quateto.shenguanji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.base.adapter.CommonRecyclerAdapter;
import com.quateto.base.adapter.CommonViewHolder;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsBean;

import java.util.List;

/** The idioms by name, two a row; tapping one hands it to the listener. */
public class ToolStartIdiomsRecycerView extends RecyclerView {
    public interface OnIdiomClickListener {
        void onIdiomClick(View answerLayView, ToolStartIdiomsBean idiomsBean);
    }

    private OnIdiomClickListener listener;

    public ToolStartIdiomsRecycerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
    }

    public void setOnClickItemAnswer(OnIdiomClickListener listener) {
        this.listener = listener;
    }

    public void setIdiomStartLists(List<ToolStartIdiomsBean> idioms) {
        CommonRecyclerAdapter<ToolStartIdiomsBean> adapter = new CommonRecyclerAdapter<ToolStartIdiomsBean>(getContext(), R.layout.item_start_idioms) {
            @Override
            public void convert(CommonViewHolder holder, ToolStartIdiomsBean data, int pos) {
                holder.setText(R.id.idiom_name, data.getName());
                holder.itemView.setOnClickListener(v -> {
                    // Until setOnClickItemAnswer is called, taps do nothing.
                    if (listener != null) {
                        listener.onIdiomClick(v, data);
                    }
                });
            }
        };
        // The list goes to the adapter as given. Showing a new list needs another call, which
        // replaces the whole adapter.
        adapter.setData(idioms);
        setAdapter(adapter);
    }
}
