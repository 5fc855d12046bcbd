package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The layout has no variables: LoginActivity wires its views itself. */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
    public ActivityLoginBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
