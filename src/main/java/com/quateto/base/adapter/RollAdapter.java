/*
 * Feeds a list of strings to an AdapterView, each shown as a new single-line, centred, white
 * TextView.
 */
package com.quateto.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The lines of a rolling marquee, one text each. The type names the page that rolls them.
 */
public class RollAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<String> list;
    private final Context context;

    public RollAdapter(List<String> list, Context context, String type) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an item's id changes when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        // Single line keeps each entry one row high, however long its text.
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setText(list.get(position));
        return text;
    }
}
