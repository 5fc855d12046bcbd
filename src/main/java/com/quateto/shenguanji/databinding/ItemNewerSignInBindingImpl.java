package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The dialog sets the day's views itself, so there is no variable to bind. */
public class ItemNewerSignInBindingImpl extends ItemNewerSignInBinding {
    public ItemNewerSignInBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
