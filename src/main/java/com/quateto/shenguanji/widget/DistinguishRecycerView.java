/*
 * Shows answer options in a two-column grid. setIdiomAnswerLists makes a new adapter on each call,
 * and every option's click handler shares this view's one listener field, so setOnClickItemAnswer
 * must be called again after each answer for the next tap to be heard.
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
import com.quateto.shenguanji.bean.ItemStringBean;

import java.util.List;

/** The options of a distinguish question, two a row. A tap answers once: the listener is then dropped until set again. */
public class DistinguishRecycerView extends RecyclerView {
    public interface OnAnswerClickListener {
        void onAnswerClick(View resultItem, ItemStringBean item);
    }

    private OnAnswerClickListener listener;

    public DistinguishRecycerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
    }

    public void setOnClickItemAnswer(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public void setIdiomAnswerLists(List<ItemStringBean> answers) {
        CommonRecyclerAdapter<ItemStringBean> adapter = new CommonRecyclerAdapter<ItemStringBean>(getContext(), R.layout.item_distinguish_answer) {
            @Override
            public void convert(CommonViewHolder holder, ItemStringBean data, int pos) {
                holder.setText(R.id.idiom_answer, data.getFontStr());
                holder.itemView.setOnClickListener(v -> {
                    // The listener is read into a local and the field is cleared before the call,
                    // so a second tap, even one the callback itself triggers, finds null. A
                    // listener set inside the callback stays for the next question.
                    OnAnswerClickListener answerListener = listener;
                    listener = null;
                    if (answerListener != null) {
                        answerListener.onAnswerClick(v, data);
                    }
                });
            }
        };
        adapter.setData(answers);
        setAdapter(adapter);
    }
}
