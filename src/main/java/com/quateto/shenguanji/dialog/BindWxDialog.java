/*
 * Shows a bind prompt whose confirm and cancel buttons each dismiss the dialog and then report the
 * choice to an OnConfirmListener. The listener is read from its field at tap time, so it can be
 * set at any point before the tap.
 */
package com.quateto.shenguanji.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quateto.shenguanji.R;

import unnamed.OnConfirmListener;

/**
 * Asks the user to bind WeChat; the choice goes to the listener.
 */
public class BindWxDialog extends DialogFragment {
    private OnConfirmListener onConfirmListener;

    public static BindWxDialog newInstance() {
        return new BindWxDialog();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public boolean isShowing() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bind_wx, container, false);
        view.findViewById(R.id.btn_bind_confirm).setOnClickListener(v -> {
            // Dismissing comes before the callback, so the dialog closes even when no listener is
            // set.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        });
        view.findViewById(R.id.btn_bind_cancel).setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onCancel();
            }
        });
        return view;
    }
}
