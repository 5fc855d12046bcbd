package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The layout holds its root only, so there is nothing to bind. */
public class LayoutToastCenterBindingImpl extends LayoutToastCenterBinding {
    public LayoutToastCenterBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
