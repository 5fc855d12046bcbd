package com.quateto.market.fragment;

import androidx.fragment.app.FragmentManager;

import com.quateto.shenguanji.bean.CashRedVideoSignBean;

/**
 * What a watched video red envelope gave; confirm watches the next one.
 */
public class NewOneDialogFragment extends CashDialogFragment {

    public static NewOneDialogFragment newInstance() {
        return new NewOneDialogFragment();
    }

    public void show(FragmentManager manager, CashRedVideoSignBean bean, String tag) {
        show(manager, "恭喜获得" + bean.getMoney() + "元\n还有" + bean.getVideo_red_num() + "个视频红包待领取",
                "继续领红包", "关闭", tag);
    }
}
