/*
 * Shows a centered popup for a one-time Alipay withdrawal. Tapping withdraw either starts Alipay
 * authorization or requests the withdrawal at once, depending on a config flag. A successful
 * authorization clears that flag and then makes the same request. The dialog's own LoginViewModel
 * delivers the result as LiveData, and the companion handler reports success or shows a failure
 * toast. onCreate has to run before any click, because it binds the views, creates the auth helper
 * and starts observing.
 */
package com.quateto.shenguanji.dialog

import android.app.Activity
import android.annotation.SuppressLint
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.quateto.app.AppApplication
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.TargetWithdrawResultBean
import com.quateto.shenguanji.databinding.DialogTargetWithdrawBinding
import com.quateto.shenguanji.hepler.ToastHelper
import com.quateto.shenguanji.model.AppConfigHolder
import com.quateto.shenguanji.model.LoginViewModel
import com.quateto.utils.ConditionUtil
import com.quateto.utils.EventTracker
import com.quateto.utils.PopupBuilderFactory
import com.quateto.utils.ScreenUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AlipayAuthCallback
import unnamed.AlipayAuthHelper

/**
 * Each dialog has a LoginViewModel of its own, so a new dialog hears only the results of its own
 * requests.
 */
@SuppressLint("ViewConstructor")
class TargetWithdrawDialog(
    private val mActivity: Activity,
    private val withdrawResultListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : CenterPopupView(mActivity), AlipayAuthCallback {

    /**
     * Null until onCreate binds popupImplView, so every access uses a safe call.
     */
    private var binding: DialogTargetWithdrawBinding? = null
    /**
     * Created in onCreate with this dialog as its callback; a withdraw click before then would
     * skip authorization silently.
     */
    private var authHelper: AlipayAuthHelper? = null
    /**
     * Lazy, so the ViewModel is first created by observeViewModel during onCreate.
     */
    private val vm: LoginViewModel by lazy { LoginViewModel() }

    companion object {
        @JvmStatic
        fun show(
            mActivity: Activity,
            withdrawResultListener: (String) -> Unit,
            closeListener: () -> Unit
        ) {
            // Width and height are capped at the full screen size.
            val popup = PopupBuilderFactory.newBuilder(mActivity)
                .maxWidth(ScreenUtil.getScreenWidth(mActivity))
                .maxHeight(ScreenUtil.getScreenHeight(mActivity))
                .asCustom(TargetWithdrawDialog(mActivity, withdrawResultListener, closeListener))
            popup.show()
            onPopupCreated(popup)
        }

        // Intentionally empty hook invoked after the popup is shown.
        @JvmStatic
        fun onPopupCreated(popupView: BasePopupView) {}

        /**
         * Runs for every emission. It returns early when the activity is destroyed, so no toast or
         * listener call reaches a dead screen. A null money value falls back to "0.00". The config
         * flag is set before the listener runs, so the listener already sees it.
         */
        private fun onWithdrawResult(dialog: TargetWithdrawDialog, result: TargetWithdrawResultBean?) {
            if (dialog.mActivity.isDestroyed) return
            if (result != null) {
                EventTracker.getInstance().onEvent(AppApplication.getAppContext(), "1yuanpopup-withdraw-success")
                AppConfigHolder.appConfig.setRta_is_tx(true)
                dialog.withdrawResultListener.invoke(result.getMoney() ?: "0.00")
                ToastHelper.showSuccessToast("支付宝成功打款1元", true)
                dialog.dismiss()
            } else {
                ToastHelper.showToast("支付宝打款失败，请重试")
            }
        }
    }

    private fun observeViewModel() {
        // Passing this as the owner ties the observation to the popup's lifecycle.
        vm.getTargetWithdrawResult().observe(this) {
            onWithdrawResult(this, it)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        authHelper = AlipayAuthHelper(mActivity, this)

        binding?.apply {
            click = TargetWithdrawDialogActions()
            // Attaches the scale animation from resources to the withdraw button.
            ivWithdrawBtn.animation = AnimationUtils.loadAnimation(mActivity, R.anim.btn_scale_anim)
        }

        observeViewModel()
    }

    override fun onAlipayBindSuccess() {
        if (mActivity.isDestroyed) return
        EventTracker.getInstance().onEvent(AppApplication.getAppContext(), "1yuanpopup-alipay-success")
        // Clearing the flag makes later withdraw clicks skip authorization and request directly.
        AppConfigHolder.appConfig.setIs_show_zfb_sign_in(false)
        ToastHelper.showToast("绑定支付宝成功")
        vm.requestTargetWithdraw()
    }

    override fun onShow() {
        super.onShow()
        EventTracker.getInstance().onEvent(AppApplication.getAppContext(), "1yuanpopup-show")
    }

    /**
     * The auth result text is not used; any failure shows the same toast.
     */
    override fun onAuthorizeFail(authResult: String?) {
        if (mActivity.isDestroyed) return
        ToastHelper.showToast("未授权成功，提现失败")
    }

    override fun getImplLayoutId() = R.layout.dialog_target_withdraw

    inner class TargetWithdrawDialogActions {
        fun onWithdrawClick() {
            // When ConditionUtil.isAllowed is false, the click returns before any tracking or
            // request.
            if (!ConditionUtil.isAllowed()) return
            EventTracker.getInstance().onEvent(AppApplication.getAppContext(), "1yuanpopup-withdraw")
            val showAlipaySignIn = AppConfigHolder.appConfig.isIs_show_zfb_sign_in
            if (showAlipaySignIn) {
                authHelper?.startAuth()
            } else {
                vm.requestTargetWithdraw()
            }
        }

        fun onCloseClick() {
            EventTracker.getInstance().onEvent(AppApplication.getAppContext(), "1yuanpopup-close")
            // Dismisses first, then tells the caller.
            dismiss()
            closeListener()
        }
    }
}
