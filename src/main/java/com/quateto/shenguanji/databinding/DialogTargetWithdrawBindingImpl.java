/*
 * Wires the withdraw image to onWithdrawClick and the tv_close text to onCloseClick, calling
 * whatever actions are set at tap time. Because each listener reads mClick only when tapped,
 * setClick may come before or after construction. Taps while mClick is null are ignored.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quateto.shenguanji.BR;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.TargetWithdrawDialog;

public class DialogTargetWithdrawBindingImpl extends DialogTargetWithdrawBinding {
    public DialogTargetWithdrawBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        ivWithdrawBtn.setOnClickListener(v -> {
            if (mClick != null) mClick.onWithdrawClick();
        });
        root.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (mClick != null) mClick.onCloseClick();
        });
    }

    @Override
    public void setClick(@Nullable TargetWithdrawDialog.TargetWithdrawDialogActions click) {
        mClick = click;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Takes only BR.click, casting the value to the actions type; any other id is refused with
        // false.
        if (variableId != BR.click) return false;
        setClick((TargetWithdrawDialog.TargetWithdrawDialogActions) value);
        return true;
    }
}
