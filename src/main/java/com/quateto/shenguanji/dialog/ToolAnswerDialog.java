/*
 * Shows an answer result built in code from result_code and info, which showDialog stores in the
 * fragment's arguments. Because the values live in the arguments bundle rather than in fields,
 * they survive the fragment being recreated; the listener is only a field and does not. The next
 * button dismisses and then calls onNext.
 */
package com.quateto.shenguanji.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.OnNextListener;

/** The result of an answer: resultCode 1 right, 2 wrong; 下一题 closes it and hands on to the listener. */
public class ToolAnswerDialog extends DialogFragment {
    private OnNextListener onNextListener;

    public static ToolAnswerDialog newInstance() {
        return new ToolAnswerDialog();
    }

    public boolean isShowing() {
        // Checks the dialog window itself rather than isAdded, so it is false before the dialog is
        // created and once it is no longer showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public void showDialog(FragmentManager manager, String tag, int resultCode, String info) {
        Bundle args = new Bundle();
        args.putInt("result_code", resultCode);
        args.putString("info", info);
        setArguments(args);
        show(manager, tag);
    }

    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        root.setPadding(48, 48, 48, 48);
        TextView resultText = new TextView(getContext());
        resultText.setTextSize(20);
        // Shows must go through showDialog, since requireArguments fails when no arguments were
        // set. Any code other than 1 reads as wrong; for example, 2 and 0 both give 回答错误. A
        // missing info becomes an empty string after the space.
        resultText.setText((requireArguments().getInt("result_code") == 1 ? "回答正确" : "回答错误")
                + " " + requireArguments().getString("info", ""));
        Button nextButton = new Button(getContext());
        nextButton.setText("下一题");
        nextButton.setOnClickListener(v -> {
            dismiss();
            if (onNextListener != null) {
                onNextListener.onNext();
            }
        });
        root.addView(resultText);
        root.addView(nextButton);
        return root;
    }
}
