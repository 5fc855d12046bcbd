/*
 * Shows the shared cash dialog with the new-user red-envelope wording and the bean's amount, with
 * confirm and close as its buttons; a null bean throws.
 */
package com.quateto.market.fragment;

import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.bean.CashRedFirstBean;

/**
 * The new user's first cash red envelope.
 */
public class NewFourDialogFragment extends CashDialogFragment {

    public static NewFourDialogFragment newInstance() {
        return new NewFourDialogFragment();
    }

    public void show(FragmentManager manager, CashRedFirstBean bean, String tag) {
        show(manager, "恭喜获得新人现金红包\n" + bean.getMoney() + "元", "开心收下", "关闭", tag);
    }
}
