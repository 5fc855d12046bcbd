/*
 * Wires tv_retry to onRetryClick and tv_close to onCloseClick, reading mClick at tap time. Actions
 * set after construction are therefore used, and taps with none set are dropped. Both views are
 * looked up here by id, so the layout must contain them.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quateto.shenguanji.BR;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.WithdrawFailDialog;

public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding {
    public DialogWithdrawFailBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        root.findViewById(R.id.tv_retry).setOnClickListener(v -> {
            if (mClick != null) mClick.onRetryClick();
        });
        root.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (mClick != null) mClick.onCloseClick();
        });
    }

    @Override
    public void setClick(@Nullable WithdrawFailDialog.WithdrawFailDialogActions click) {
        mClick = click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts BR.click only; any other id returns false.
        if (variableId != BR.click) return false;
        setClick((WithdrawFailDialog.WithdrawFailDialogActions) value);
        return true;
    }
}
