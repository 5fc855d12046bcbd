/*
 * Shows sign-in days in a seven-column grid through an inner adapter that reads the days list held
 * by the view. setIdiomAnswerLists replaces that list and redraws every cell. Each cell is a
 * TextView built in code that shows the day number and money, is colored by is_sign, and passes
 * its adapter position to OnClickSignListener when tapped.
 */
package com.quateto.shenguanji.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.CashRedPageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cash page's sign-in days, seven to a row: signed days gold, the others pale. A tap on a day
 * goes to the listener with its position.
 */
public class RedPageSingUpRecycerView extends RecyclerView {

    public interface OnClickSignListener {
        void onClickSignPage(int pageIndex);

        void onSignError(int code, String msg);
    }

    /**
     * The view owns this list and copies entries into it, so later changes to the caller's list do
     * not reach the grid until the next set call.
     */
    private final List<CashRedPageBean.SignDay> days = new ArrayList<>();
    private OnClickSignListener listener;

    public RedPageSingUpRecycerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven spans per row, so day 8 starts the second row.
        setLayoutManager(new GridLayoutManager(context, 7));
        setAdapter(new DayAdapter());
    }

    public void setOnClickItemListenerSign(OnClickSignListener listener) {
        this.listener = listener;
    }

    public void setIdiomAnswerLists(List<CashRedPageBean.SignDay> list) {
        days.clear();
        // The list is cleared first so the grid never mixes old and new days.
        days.addAll(list);
        // Redraws every cell, since no finer change is tracked.
        getAdapter().notifyDataSetChanged();
    }

    private class DayAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 12, 0, 12);
            text.setTextColor(parent.getResources().getColor(R.color.cash_text));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CashRedPageBean.SignDay day = days.get(position);
            TextView text = (TextView) holder.itemView;
            // For example, day 3 with money 0.5 shows 第3天 on one line and 0.5元 below it.
            text.setText("第" + day.getDay() + "天\n" + day.getMoney() + "元");
            text.setBackgroundColor(Color.parseColor(day.isIs_sign() ? "#FFC107" : "#FFF3E0"));
            text.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // correct if items move without a rebind.
                    listener.onClickSignPage(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // One cell per held day, so an empty list shows no cells.
            return days.size();
        }
    }
}
