/*
 * Adds the answer step to FontGridView's row of cells. The blank cell is found by position: the
 * first item whose text is empty, matched to the child at the same index. setFontDateSelect writes
 * the chosen text into that cell, and setFontDateBg colours it by the result.
 */
package com.quateto.shenguanji.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.ItemStringBean;

/** The idiom's cells with one left blank: the chosen option fills it, then shows right (对) or wrong (错). */
public class FontDistinguishGridView extends FontGridView {

    public FontDistinguishGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Relies on FontGridView adding one child per item, in list order. Only the TextView gets the
     * chosen text while the item stays empty, so the same cell is found again for colouring.
     * Returns null before any list is set or when no item is blank.
     */
    private TextView blankCell() {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (TextUtils.isEmpty(items.get(i).getFontStr())) {
                return (TextView) getChildAt(i);
            }
        }
        return null;
    }

    public void setFontDateSelect(ItemStringBean item) {
        TextView cell = blankCell();
        if (cell != null) {
            cell.setText(item.getFontStr());
        }
    }

    /** state: 对, 错 or 默认. */
    public void setFontDateBg(String state) {
        TextView cell = blankCell();
        if (cell == null) {
            return;
        }
        if ("对".equals(state) || "错".equals(state)) {
            cell.setBackgroundResource("对".equals(state) ? R.color.tools_right : R.color.tools_wrong);
            cell.setTextColor(Color.WHITE);
        } else {
            cell.setBackgroundResource(R.color.tools_cell);
            cell.setTextColor(getResources().getColor(R.color.tools_text));
        }
    }
}
