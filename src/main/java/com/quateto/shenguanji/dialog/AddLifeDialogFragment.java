/*
 * Shows the lives dialog and reports which button was pressed. showDialog stores the LiveBean
 * before showing, and onCreateView reads it to fill the texts. The bean must therefore come
 * through showDialog, not through show alone. Each button dismisses the dialog first, then passes
 * its code to the listener if one is set.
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
import com.quateto.shenguanji.bean.LiveBean;

import unnamed.OnLifeChoiceListener;

/**
 * The lives: take one (0), close (1) or go to the lottery (2); the choice goes to the listener.
 */
public class AddLifeDialogFragment extends DialogFragment {
    private OnLifeChoiceListener onLifeChoiceListener;
    /**
     * Kept only in the instance, not in the fragment arguments, so a copy the system recreates
     * starts with it null.
     */
    private LiveBean liveBean;

    public static AddLifeDialogFragment newInstance() {
        return new AddLifeDialogFragment();
    }

    public void setOnLifeChoiceListener(OnLifeChoiceListener listener) {
        onLifeChoiceListener = listener;
    }

    public boolean isShowing() {
        return isAdded();
    }

    public void showDialog(FragmentManager manager, String tag, LiveBean bean) {
        liveBean = bean;
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_life, container, false);
        // Without a bean, the texts keep the layout's own. With power 3 and 2 free takes, they
        // read 体力：3 and 今日免费领取：2次.
        if (liveBean != null) {
            ((TextView) view.findViewById(R.id.tv_life_num)).setText("体力：" + liveBean.getPower_num());
            ((TextView) view.findViewById(R.id.tv_life_free)).setText("今日免费领取：" + liveBean.getFree_power_num() + "次");
        }
        choice(view, R.id.btn_life_take, 0);
        choice(view, R.id.btn_life_close, 1);
        choice(view, R.id.btn_life_lottery, 2);
        return view;
    }

    /**
     * dismiss runs before the listener, so the dialog closes on every press even when no listener
     * is set.
     */
    private void choice(View view, int id, int type) {
        view.findViewById(id).setOnClickListener(v -> {
            dismiss();
            if (onLifeChoiceListener != null) {
                onLifeChoiceListener.onChoice(type);
            }
        });
    }
}
