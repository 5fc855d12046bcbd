package com.quateto.market.fragment;

import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.bean.CashRedPageBean;

/**
 * Asked on leaving while video red envelopes remain; cancel leaves the page.
 */
public class NewTwoDialogFragment extends CashDialogFragment {

    public static NewTwoDialogFragment newInstance() {
        return new NewTwoDialogFragment();
    }

    public void show(FragmentManager manager, CashRedPageBean bean, String tag) {
        show(manager, "还有" + bean.getVideo_red_num() + "个现金红包未领取\n确定要离开吗？", "继续领取", "残忍离开", tag);
    }
}
