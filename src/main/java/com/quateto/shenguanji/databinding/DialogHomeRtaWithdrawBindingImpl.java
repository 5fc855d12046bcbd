/*
 * Sends the dialog's clicks to its controller: the action button goes to onWithdrawClick and the
 * close text to onCloseClick. The listeners are set once here and read mController only when
 * tapped. A controller set later therefore still gets clicks, and taps before any is set do
 * nothing.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quateto.shenguanji.BR;
import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.HomeRtaWithdrawDialog;

public class DialogHomeRtaWithdrawBindingImpl extends DialogHomeRtaWithdrawBinding {
    public DialogHomeRtaWithdrawBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        actionButton.setOnClickListener(v -> {
            if (mController != null) mController.onWithdrawClick();
        });
        root.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (mController != null) mController.onCloseClick();
        });
    }

    @Override
    public void setController(@Nullable HomeRtaWithdrawDialog.Controller controller) {
        mController = controller;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only BR.controller is taken; any other id returns false, so the binding reports that
        // variable as unused.
        if (variableId != BR.controller) return false;
        setController((HomeRtaWithdrawDialog.Controller) value);
        return true;
    }
}
