package com.quateto.market.fragment;

import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.bean.CashRedPageBean;

/**
 * Tells how much is still missing to withdraw; confirm watches a video red envelope.
 */
public class NewThreeDialogFragment extends CashDialogFragment {

    public static NewThreeDialogFragment newInstance() {
        return new NewThreeDialogFragment();
    }

    public void show(FragmentManager manager, CashRedPageBean bean, String tag) {
        show(manager, String.format("还差%.2f元即可提现\n看视频领红包", bean.getDiff_money()), "看视频领红包", "关闭", tag);
    }
}
