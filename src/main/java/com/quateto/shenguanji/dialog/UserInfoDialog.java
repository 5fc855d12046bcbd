/*
 * Shows user info text passed to showWithContent, with an account button and a close button that
 * both report to the same OnConfirmListener. Both buttons dismiss before calling the listener. The
 * content is kept in a field until onCreateView sets it.
 */
package com.quateto.shenguanji.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.R;

import unnamed.OnConfirmListener;

/**
 * The user's info, with the account (destroy) button, whose click goes to the listener.
 */
public class UserInfoDialog extends DialogFragment {
    /**
     * The account button maps to onConfirm and the close button to onCancel, so the listener tells
     * the buttons apart by which method is called.
     */
    private OnConfirmListener onAccountListener;
    private String content;

    public static UserInfoDialog newInstance() {
        return new UserInfoDialog();
    }

    public void setOnAccountListener(OnConfirmListener listener) {
        onAccountListener = listener;
    }

    public boolean isShown() {
        return isAdded();
    }

    public void showWithContent(FragmentManager manager, String message, String tag) {
        content = message;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_info, container, false);
        ((TextView) view.findViewById(R.id.tv_user_content)).setText(content);
        view.findViewById(R.id.btn_user_account).setOnClickListener(v -> {
            dismiss();
            if (onAccountListener != null) {
                onAccountListener.onConfirm();
            }
        });
        view.findViewById(R.id.btn_user_close).setOnClickListener(v -> {
            // Only this button reports onCancel. Back press or an outside touch closes the dialog
            // without any callback.
            dismiss();
            if (onAccountListener != null) {
                onAccountListener.onCancel();
            }
        });
        return view;
    }
}
