/*
 * Shows a withdrawal-success popup. Its colors, label and icon come from channel, and its button
 * image comes from scene. onCreate turns an amount of exactly "0" into "0.00", fills the views,
 * and then calls highlightAmount to draw rounded backgrounds behind chosen characters of the
 * amount. Confirm and cancel both dismiss, then tell closeListener whether a sign-in reminder
 * should be offered.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.quateto.base.BaseCenterPopup
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.BottomADParam
import com.quateto.shenguanji.databinding.DialogWithdrawSuccessBinding
import com.quateto.shenguanji.widget.RoundBackgroundSpan
import com.quateto.utils.PopupBuilderFactory
import com.quateto.utils.ScreenUtil
import com.quateto.utils.calendarutil.SignRemindCalendarUtil
import com.lxj.xpopup.core.BasePopupView
import unnamed.DimenUtil

@SuppressLint("ViewConstructor")
class WithdrawSuccessDialog(
    private val mActivity: Activity,
    private var amount: String?,
    private val scene: Int,
    private val channel: Int,
    private val closeListener: (Boolean) -> Unit
) : BaseCenterPopup(mActivity) {

    private var binding: DialogWithdrawSuccessBinding? = null

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            amount: String?,
            scene: Int,
            channel: Int,
            closeListener: (Boolean) -> Unit
        ) {
            val popup = PopupBuilderFactory.newBuilder(mActivity)
                .maxWidth(ScreenUtil.getScreenWidth(mActivity))
                .asCustom(
                    WithdrawSuccessDialog(
                        mActivity,
                        amount,
                        scene,
                        channel,
                        closeListener
                    ))
            popup.show()
            onPopupCreated(popup)
        }

        // Intentionally empty hook invoked after the popup is shown.
        @JvmStatic
        fun onPopupCreated(popupView: BasePopupView) {}
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // Only the exact string "0" is rewritten. This runs before the HTML tip and
        // highlightAmount read amount, so both show "0.00".
        if (TextUtils.equals(this.amount, "0")) this.amount = "0.00"
        loadBottomAd(binding?.ivBottomAd, BottomADParam(true, "答题首页支付宝提现成功弹窗底部", ""))
        binding?.apply {
            click = WithdrawSuccessDialogActions()
            // Channel 1 is WeChat, any other channel is Alipay
            if (channel != 1) {
                llWithdrawNode.setBackgroundResource(R.drawable.bg_alipay_withdraw)
                tvWithdrawType.text = "支付宝提现"
                tvWithdrawType.setTextColor(Color.parseColor("#1A8EFB"))
                ivWithdrawIcon.setImageResource(R.mipmap.icon_withdraw_alipay)
            } else {
                llWithdrawNode.setBackgroundResource(R.drawable.bg_wechat_withdraw)
                tvWithdrawType.text = "微信提现"
                tvWithdrawType.setTextColor(Color.parseColor("#2FC422"))
                ivWithdrawIcon.setImageResource(R.mipmap.icon_withdraw_wechat)
            }
            // The font tag colors only the amount and its unit in the tip.
            tvWithdrawTip.text = Html.fromHtml("恭喜成功提现<font color='#FEDC32'>${amount}元</font>", Html.FROM_HTML_MODE_LEGACY)

            // Scene 1 has its own image, 2 and 3 share one, 4 has its own, and any other value,
            // including 0, falls back to the default image.
            val drawableId = when (scene) {
                1 -> R.mipmap.btn_tomorrow_take
                2, 3 -> R.mipmap.btn_take_more
                4 -> R.mipmap.btn_continue_earn
                else -> R.mipmap.btn_alert_tomorrow
            }
            btnTomorrowAlarm.setImageResource(drawableId)
        }

        highlightAmount()
    }

    /**
     * Puts up to three single-character spans: on the fourth-last, second-last and last
     * characters. For "12.50" (length 5) they land on indexes 1, 3 and 4, which leaves '1' and '.'
     * plain. For "0.00" they land on indexes 0, 2 and 3, covering every digit but not the dot. The
     * length checks keep indexes from going negative, so "5" gets only the last span.
     */
    private fun highlightAmount() {
        val spannable = SpannableString(this.amount)
        val length = spannable.length
        // Green resource for channel 1, blue for every other channel, matching the branch in
        // onCreate.
        val colorInt = context.getColor(if (channel == 1) R.color.color_22AC1A else R.color.color_0077E6)
        // Radius and paddings are given in dp and converted to pixels once, then shared by all
        // spans.
        val bgSpanRadius = DimenUtil.dpToPx(24)
        val bgSpanPaddingHorizontal = DimenUtil.dpToPx(4)
        val bgSpanPaddingVertical = DimenUtil.dpToPx(3)
        if (length >= 4) {
            val startLast4 = length - 4
            spannable.setSpan(
                RoundBackgroundSpan(
                    colorInt,
                    bgSpanPaddingVertical,
                    radius = bgSpanRadius,
                    paddingHorizontal = bgSpanPaddingHorizontal
                ),
                startLast4,
                startLast4 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (length >= 2) {
            val startLast2 = length - 2
            spannable.setSpan(
                RoundBackgroundSpan(
                    colorInt,
                    bgSpanPaddingVertical,
                    radius = bgSpanRadius,
                    paddingHorizontal = bgSpanPaddingHorizontal
                ),
                startLast2,
                startLast2 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (length >= 1) {
            spannable.setSpan(
                RoundBackgroundSpan(
                    colorInt,
                    bgSpanPaddingVertical,
                    radius = bgSpanRadius,
                    paddingHorizontal = bgSpanPaddingHorizontal
                ),
                length - 1,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding?.tvWithdrawAmount?.text = spannable
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_success

    inner class WithdrawSuccessDialogActions {
        fun onConfirmClick() {
            dismiss()
            // True only when scene is 0 and SignRemindCalendarUtil reports no reminder added yet;
            // every other case passes false.
            if (scene == 0 && !SignRemindCalendarUtil.isSignRemindAdded(mActivity)) {
                closeListener(true)
            } else {
                closeListener(false)
            }
        }

        /**
         * Cancel always reports false, whatever the scene.
         */
        fun onCancelClick() {
            dismiss()
            closeListener(false)
        }
    }
}
