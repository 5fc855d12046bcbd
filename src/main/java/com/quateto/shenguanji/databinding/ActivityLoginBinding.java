/*
 * Holds the login screen's seven views as final fields. Each is found once by id from the inflated
 * root, so callers reach it without searching again. The local field count is passed up to
 * ViewDataBinding unchanged.
 */
package com.quateto.shenguanji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final TextView dctvAlipayLogin;
    @NonNull
    public final FrameLayout sclWechatLogin;
    @NonNull
    public final TextView tvBtnJump;
    @NonNull
    public final FrameLayout flStatusBar;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final ImageView ivBadge;
    /**
     * The WeChat login group is a LinearLayout while the WeChat button above it is a FrameLayout,
     * so casts elsewhere must match these types.
     */
    @NonNull
    public final LinearLayout gpWechatLogin;

    /**
     * root must be the inflated login layout, since each lookup below reads an id defined there.
     */
    protected ActivityLoginBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        dctvAlipayLogin = root.findViewById(R.id.dctv_alipay_login);
        sclWechatLogin = root.findViewById(R.id.scl_wechat_login);
        tvBtnJump = root.findViewById(R.id.tv_btn_jump);
        flStatusBar = root.findViewById(R.id.fl_status_bar);
        tvMoney = root.findViewById(R.id.tv_money);
        ivBadge = root.findViewById(R.id.iv_badge);
        gpWechatLogin = root.findViewById(R.id.gp_wechat_login);
    }
}
