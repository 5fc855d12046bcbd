/*
 * Each dialog's texts are handed to show, stored in fields, and put into the dialog_cash_new
 * layout when onCreateView runs; subclasses call show with their own wording. Both buttons dismiss
 * first and then tell the callback, which may be null.
 */
package com.quateto.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.R;

/**
 * The cash page's dialogs: a message, a confirm and a cancel button, each closing the dialog and
 * telling the callback.
 */
public class CashDialogFragment extends DialogFragment {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private Callback callback;
    private String message, confirmText, cancelText;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Counts as showing from the moment the fragment is added until it is removed, not only while
     * its window is visible.
     */
    public boolean isShowing() {
        return isAdded();
    }

    /**
     * The fields are set before show, because onCreateView reads them when the dialog's view is
     * made.
     */
    void show(FragmentManager manager, String message, String confirmText, String cancelText, String tag) {
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cash_new, container, false);
        ((TextView) view.findViewById(R.id.cash_dialog_message)).setText(message);
        TextView confirm = view.findViewById(R.id.cash_dialog_confirm);
        TextView cancel = view.findViewById(R.id.cash_dialog_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onConfirm();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (callback != null) callback.onCancel();
        });
        return view;
    }
}
