/*
 * Holds the newer sign-in dialog's views: the llDays row for the days and the close, remind and
 * take texts. Each is found once by id from the root. This class sets no listeners and binds no
 * data, leaving both to the dialog.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;

public abstract class DialogNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDays;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvRemind;
    @NonNull
    public final TextView tvTake;

    protected DialogNewerSignInBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        llDays = root.findViewById(R.id.ll_days);
        tvClose = root.findViewById(R.id.tv_close);
        tvRemind = root.findViewById(R.id.tv_remind);
        tvTake = root.findViewById(R.id.tv_take);
    }
}
