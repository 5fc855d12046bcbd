/*
 * Lays the given list out as centred square cells in one LinearLayout. It keeps the list so that
 * subclasses can map a cell back to its item by index.
 */
package com.quateto.shenguanji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ItemStringBean;

import java.util.List;

/** A row of character cells, one for each ItemStringBean. */
public class FontGridView extends LinearLayout {
    protected List<ItemStringBean> items;

    public FontGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setFontDateList(List<ItemStringBean> list) {
        // The list is kept as given, so child i matches items.get(i) only as long as that list is
        // not changed.
        items = list;
        removeAllViews();
        int size = getResources().getDimensionPixelSize(R.dimen.tools_cell_size);
        for (ItemStringBean item : list) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            // The size is in sp, so it follows the user's font scale.
            cell.setTextSize(26);
            cell.setTextColor(getResources().getColor(R.color.tools_text));
            cell.setBackgroundResource(R.color.tools_cell);
            cell.setText(item.getFontStr());
            LayoutParams params = new LayoutParams(size, size);
            // The margins are raw pixels, unlike the cell size, which comes from a dimension
            // resource.
            params.setMargins(8, 8, 8, 8);
            addView(cell, params);
        }
    }
}
