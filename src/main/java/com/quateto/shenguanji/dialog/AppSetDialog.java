/*
 * Shows a settings dialog whose text comes from showWithContent and whose two music buttons report
 * to an OnAppSetListener, while the close button only dismisses. showWithContent stores the
 * message in a field before calling show, because onCreateView runs later, when the fragment
 * manager builds the view. The music buttons leave the dialog open, so the user can switch the
 * music more than once before closing.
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

import unnamed.OnAppSetListener;

/**
 * The settings: background music on and off.
 */
public class AppSetDialog extends DialogFragment {
    private OnAppSetListener onAppSetListener;
    private String content;

    public static AppSetDialog newInstance() {
        return new AppSetDialog();
    }

    public void setOnAppSetListener(OnAppSetListener listener) {
        onAppSetListener = listener;
    }

    /**
     * Reports isAdded, which tells whether the fragment is attached, not whether its window is
     * visible.
     */
    public boolean isShown() {
        return isAdded();
    }

    public void showWithContent(FragmentManager manager, String message, String tag) {
        content = message;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_app_set, container, false);
        ((TextView) view.findViewById(R.id.tv_set_content)).setText(content);
        // The music buttons do not dismiss the dialog. With no listener set, tapping them does
        // nothing.
        view.findViewById(R.id.btn_music_on).setOnClickListener(v -> {
            if (onAppSetListener != null) {
                onAppSetListener.onOpen();
            }
        });
        view.findViewById(R.id.btn_music_off).setOnClickListener(v -> {
            if (onAppSetListener != null) {
                onAppSetListener.onClose();
            }
        });
        view.findViewById(R.id.btn_set_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
