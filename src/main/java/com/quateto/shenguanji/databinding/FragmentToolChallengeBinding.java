/*
 * Base binding for the challenge fragment's layout; it holds no view fields and forwards its three
 * arguments to ViewDataBinding.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentToolChallengeBinding extends ViewDataBinding {
    protected FragmentToolChallengeBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
