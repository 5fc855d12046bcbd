/*
 * Shows a new-user red pack whose take button only dismisses it. onDismiss passes each close to
 * the OnDismissListener set through setOnCloseListener, so the host hears of every close, whether
 * from the button or otherwise.
 */
package com.quateto.shenguanji.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quateto.shenguanji.R;

import unnamed.OnDismissListener;

/**
 * The new user's red pack, taken through the newer sign-in: the listener hears of every close.
 */
public class UserNewRedDialog extends DialogFragment {
    private OnDismissListener onCloseListener;

    public static UserNewRedDialog newInstance() {
        return new UserNewRedDialog();
    }

    public void setOnCloseListener(OnDismissListener listener) {
        onCloseListener = listener;
    }

    public boolean isDialogShowing() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_new_red, container, false);
        // No request is made here. The tap only dismisses, and onDismiss then tells the close
        // listener.
        view.findViewById(R.id.btn_new_red_take).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseListener != null) {
            onCloseListener.onDismiss();
        }
    }
}
