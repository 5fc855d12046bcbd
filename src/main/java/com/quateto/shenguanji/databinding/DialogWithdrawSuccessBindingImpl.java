/*
 * Sends a tap on the alarm image to onConfirmClick and a tap on tv_close to onCancelClick, so
 * closing maps to cancel rather than to a close method. Listeners read mClick when tapped, so the
 * actions may be set at any time. Taps with none set do nothing.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quateto.shenguanji.BR;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.WithdrawSuccessDialog;

public class DialogWithdrawSuccessBindingImpl extends DialogWithdrawSuccessBinding {
    public DialogWithdrawSuccessBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        btnTomorrowAlarm.setOnClickListener(v -> {
            if (mClick != null) mClick.onConfirmClick();
        });
        root.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (mClick != null) mClick.onCancelClick();
        });
    }

    @Override
    public void setClick(@Nullable WithdrawSuccessDialog.WithdrawSuccessDialogActions click) {
        mClick = click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only BR.click is handled; any other id gives false.
        if (variableId != BR.click) return false;
        setClick((WithdrawSuccessDialog.WithdrawSuccessDialogActions) value);
        return true;
    }
}
