package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The dialog sets its views itself, so there is no variable to bind. */
public class DialogNewerSignInBindingImpl extends DialogNewerSignInBinding {
    public DialogNewerSignInBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
