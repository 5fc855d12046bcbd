/*
 * Holds the withdraw-success dialog's seven views, from the bottom ad to the amount text, each
 * found once by id from the root, plus the actions its buttons report to. btnTomorrowAlarm is an
 * ImageView that the subclass turns into the confirm button. The close text has no field and is
 * looked up in the subclass instead. mClick is null until setClick runs.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.WithdrawSuccessDialog;

public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBottomAd;
    @NonNull
    public final LinearLayout llWithdrawNode;
    @NonNull
    public final TextView tvWithdrawType;
    @NonNull
    public final ImageView ivWithdrawIcon;
    @NonNull
    public final TextView tvWithdrawTip;
    @NonNull
    public final ImageView btnTomorrowAlarm;
    @NonNull
    public final TextView tvWithdrawAmount;
    protected WithdrawSuccessDialog.WithdrawSuccessDialogActions mClick;

    /**
     * Passes zero local fields, since nothing here is observed; the views change only through
     * whoever holds these fields.
     */
    protected DialogWithdrawSuccessBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivBottomAd = root.findViewById(R.id.iv_bottom_ad);
        llWithdrawNode = root.findViewById(R.id.ll_withdraw_node);
        tvWithdrawType = root.findViewById(R.id.tv_withdraw_type);
        ivWithdrawIcon = root.findViewById(R.id.iv_withdraw_icon);
        tvWithdrawTip = root.findViewById(R.id.tv_withdraw_tip);
        btnTomorrowAlarm = root.findViewById(R.id.btn_tomorrow_alarm);
        tvWithdrawAmount = root.findViewById(R.id.tv_withdraw_amount);
    }

    @Nullable
    public WithdrawSuccessDialog.WithdrawSuccessDialogActions getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable WithdrawSuccessDialog.WithdrawSuccessDialogActions click);
}
