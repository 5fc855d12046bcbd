/*
 * Shows a red pack's title and money from a RedPackageBean. Tapping take posts redpack/receive.
 * Success and failure both toast and then close the dialog. onDismiss passes every dismissal,
 * whether from close or from the system, to the OnDismissListener. showDialog sets the bean before
 * show because the view is built later.
 */
package com.quateto.shenguanji.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.R;
import com.quateto.shenguanji.bean.RedPackageBean;
import com.quateto.utils.ToastUtil;

import unnamed.ApiClient;
import unnamed.OnDismissListener;
import unnamed.RequestCallback;

/**
 * A red pack from the home data: taking it adds its money at the server. The listener hears of
 * every close.
 */
public class ShowRedPackDialogFragment extends DialogFragment {
    private OnDismissListener onDismissListener;
    private RedPackageBean bean;

    public static ShowRedPackDialogFragment newInstance() {
        return new ShowRedPackDialogFragment();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return isAdded();
    }

    public void showDialog(FragmentManager manager, String tag, RedPackageBean bean) {
        this.bean = bean;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_red_pack, container, false);
        // With no bean, the title and money views keep the layout's own text.
        if (bean != null) {
            ((TextView) view.findViewById(R.id.tv_red_title)).setText(bean.getTitle());
            ((TextView) view.findViewById(R.id.tv_red_money)).setText(bean.getMoney() + "元");
        }
        view.findViewById(R.id.btn_red_take).setOnClickListener(v -> take());
        return view;
    }

    private void take() {
        // The request carries no parameters; nothing from the bean is sent.
        ApiClient.post("redpack/receive", null, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result, int actionType) {
                ToastUtil.show("红包已存入余额");
                close();
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastUtil.show(errorMsg);
                // Failure closes the dialog too, so the take button does not stay up after an
                // error.
                close();
            }
        });
    }

    private void close() {
        // The response can arrive after the fragment was removed, so it dismisses only while still
        // added. The state-loss variant avoids an exception when the state has already been saved.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
