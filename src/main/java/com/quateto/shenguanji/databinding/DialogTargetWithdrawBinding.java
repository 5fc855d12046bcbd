/*
 * Holds the target withdraw dialog's button image, found once by id from the root, and the actions
 * its clicks go to. mClick stays null until setClick runs. It is protected so the subclass can
 * store it and read it at click time. The close text has no field here.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.TargetWithdrawDialog;

public abstract class DialogTargetWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivWithdrawBtn;
    protected TargetWithdrawDialog.TargetWithdrawDialogActions mClick;

    protected DialogTargetWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivWithdrawBtn = root.findViewById(R.id.iv_withdraw_btn);
    }

    @Nullable
    public TargetWithdrawDialog.TargetWithdrawDialogActions getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable TargetWithdrawDialog.TargetWithdrawDialogActions click);
}
