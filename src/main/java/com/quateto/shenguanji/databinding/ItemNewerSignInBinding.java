/*
 * Holds one sign-in day item's day and money texts, each found once by id from the item's root.
 * Nothing is bound, so the owner sets both texts itself.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;

public abstract class ItemNewerSignInBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvMoney;

    protected ItemNewerSignInBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        tvDay = root.findViewById(R.id.tv_day);
        tvMoney = root.findViewById(R.id.tv_money);
    }
}
