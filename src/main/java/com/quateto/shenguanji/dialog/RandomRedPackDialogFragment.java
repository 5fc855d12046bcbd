/*
 * Shows a red-pack dialog whose title and close-button visibility are passed to showWithTitle and
 * kept in fields until onCreateView builds the view. Opening and closing both dismiss the dialog
 * first and then report to an OnRandomRedPackListener. onConfirm marks the open outcome and
 * onCancel marks the close outcome.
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

/**
 * A red pack that comes at random: opening it (onConfirm) or closing it goes to the listener.
 */
public class RandomRedPackDialogFragment extends DialogFragment {
    private OnRandomRedPackListener onRandomRedPackListener;
    private String title;
    private boolean showClose;

    /**
     * onCancel comes only from the close button, not from dismissing by back press or by touching
     * outside.
     */
    public interface OnRandomRedPackListener {
        void onConfirm();

        void onCancel();
    }

    public static RandomRedPackDialogFragment newInstance() {
        return new RandomRedPackDialogFragment();
    }

    public void setOnRandomRedPackListener(OnRandomRedPackListener listener) {
        onRandomRedPackListener = listener;
    }

    public boolean isDialogVisible() {
        return isAdded();
    }

    public void showWithTitle(FragmentManager manager, String tag, String title, boolean showClose) {
        // These fields are set before show because onCreateView reads them later, when the
        // fragment manager builds the view.
        this.title = title;
        this.showClose = showClose;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_random_red_pack, container, false);
        ((TextView) view.findViewById(R.id.tv_random_title)).setText(title);
        View close = view.findViewById(R.id.btn_random_close);
        // When showClose is false the close button is gone, and the open button is the only
        // control that reports to the listener.
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> {
            dismiss();
            if (onRandomRedPackListener != null) {
                onRandomRedPackListener.onCancel();
            }
        });
        view.findViewById(R.id.btn_random_open).setOnClickListener(v -> {
            dismiss();
            if (onRandomRedPackListener != null) {
                onRandomRedPackListener.onConfirm();
            }
        });
        return view;
    }
}
