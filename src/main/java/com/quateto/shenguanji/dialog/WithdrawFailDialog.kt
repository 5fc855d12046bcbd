/*
 * Shows a withdrawal-failure popup whose title, hint and top icon depend on withdrawType. The
 * value 2 selects the Alipay texts and icon, and any other value selects WeChat. Retry and close
 * both dismiss the popup and then call their listener. Retry hands withdrawType back so the caller
 * can try the same channel again.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.quateto.base.BaseCenterPopup
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.BottomADParam
import com.quateto.shenguanji.databinding.DialogWithdrawFailBinding

@SuppressLint("ViewConstructor")
class WithdrawFailDialog(
    activity: Activity, withdrawType: Int, retryListener: (Int) -> Unit, closeListener: () -> Unit
) : BaseCenterPopup(activity) {

    private var binding: DialogWithdrawFailBinding? = null
    /**
     * Lateinit, but always assigned in init, so it is never read uninitialized.
     */
    private lateinit var retryListener: (Int) -> Unit
    private lateinit var closeListener: () -> Unit
    private var withdrawType: Int = 0

    init {
        this.withdrawType = withdrawType
        this.retryListener = retryListener
        this.closeListener = closeListener
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The base class loads the bottom ad into the bound view, which may be null.
        loadBottomAd(binding?.ivBottomAd, BottomADParam(true, "签到打款失败弹窗底部", ""))

        binding?.apply {
            click = WithdrawFailDialogActions()
            tvFailHint.text = if (withdrawType == 2) {
                "你的账号当前还未绑定支付宝，绑定成功后方可提现~"
            } else {
                "你的账号当前还未绑定微信，绑定成功后方可提现~"
            }
            tvFailTitle.text = if (withdrawType == 2) {
                "支付宝打款失败"
            } else {
                "微信打款失败"
            }

            val mipmapRes = if (withdrawType == 2) {
                R.mipmap.icon_zhifubao_156
            } else {
                R.mipmap.icon_weixin_156
            }
            // The channel icon is drawn above the title text.
            tvFailTitle.setCompoundDrawablesWithIntrinsicBounds(0, mipmapRes, 0, 0)
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_fail

    inner class WithdrawFailDialogActions {
        fun onRetryClick() {
            dismiss()
            // Passes the original withdrawType back unchanged.
            retryListener(withdrawType)
        }

        fun onCloseClick() {
            dismiss()
            closeListener()
        }
    }
}
