/*
 * Holds the RTA withdraw dialog's action button and text, each found once by id from the root, and
 * the controller its clicks go to. The controller starts null. The field is protected so the
 * subclass can store it in setController and read it when a click arrives.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.HomeRtaWithdrawDialog;

public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final View actionButton;
    @NonNull
    public final TextView actionText;
    protected HomeRtaWithdrawDialog.Controller mController;

    protected DialogHomeRtaWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        actionButton = root.findViewById(R.id.action_button);
        actionText = root.findViewById(R.id.action_text);
    }

    @Nullable
    public HomeRtaWithdrawDialog.Controller getController() {
        return mController;
    }

    public abstract void setController(@Nullable HomeRtaWithdrawDialog.Controller controller);
}
