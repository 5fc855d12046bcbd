/*
 * Builds one child per adapter row, each from a fresh getView call with no view to reuse, and lets
 * ViewFlipper's own timer rotate them; calling setAdapter again replaces them all.
 */
package com.quateto.shenguanji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ViewFlipper;

/**
 * A one-line marquee that rolls through its adapter's lines, one every three seconds.
 */
public class XMarqueeView extends ViewFlipper {

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setAdapter(Adapter adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        // A single row, or none, stays still rather than flipping onto itself.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
