/*
 * A GridLayoutManager with the given span count; it adds nothing of its own.
 */
package com.quateto.base;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class XGridLayoutManager extends GridLayoutManager {
    public XGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
