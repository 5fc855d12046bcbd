/*
 * Holds the withdraw-fail dialog's bottom ad image, hint and title, each found once by id from the
 * root, along with the actions its buttons report to. The retry and close texts get no fields; the
 * subclass looks them up itself. mClick starts null and is protected so the subclass can set and
 * read it.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.dialog.WithdrawFailDialog;

public abstract class DialogWithdrawFailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBottomAd;
    @NonNull
    public final TextView tvFailHint;
    @NonNull
    public final TextView tvFailTitle;
    protected WithdrawFailDialog.WithdrawFailDialogActions mClick;

    protected DialogWithdrawFailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivBottomAd = root.findViewById(R.id.iv_bottom_ad);
        tvFailHint = root.findViewById(R.id.tv_fail_hint);
        tvFailTitle = root.findViewById(R.id.tv_fail_title);
    }

    @Nullable
    public WithdrawFailDialog.WithdrawFailDialogActions getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable WithdrawFailDialog.WithdrawFailDialogActions click);
}
