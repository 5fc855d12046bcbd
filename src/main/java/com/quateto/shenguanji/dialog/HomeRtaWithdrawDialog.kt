/*
 * Shows a centered cash-withdrawal popup, opened through the companion's show, which builds it and
 * displays it right away. onCreate binds the layout, connects the Controller to the clicks and
 * starts observing the view model's withdraw result. A withdraw click goes through startWithdraw.
 * When the config's Alipay sign-in flag is set, SignInHelper runs first, and its
 * onAlipayBindSuccess callback clears the flag and calls startWithdraw again, so the second pass
 * sends the request. A result reaches onWithdrawSuccess, which marks the config, passes the money
 * string to successListener and dismisses the popup.
 */
package com.quateto.shenguanji.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.quateto.app.AppApplication
import com.quateto.base.BaseCenterPopup
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.TargetWithdrawResultBean
import com.quateto.shenguanji.databinding.DialogHomeRtaWithdrawBinding
import com.quateto.shenguanji.hepler.SignInHelper
import com.quateto.shenguanji.hepler.ToastHelper
import com.quateto.shenguanji.listener.AlipayBindListener
import com.quateto.shenguanji.model.AppConfigHolder
import com.quateto.shenguanji.model.HomeRtaWithdrawViewModel
import com.quateto.utils.EventTracker
import com.quateto.utils.PopupBuilderFactory
import com.quateto.utils.ScreenUtil
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class HomeRtaWithdrawDialog(
    private val activity: Activity, private val successListener: (String) -> Unit,
    private val closeListener: () -> Unit
) : BaseCenterPopup(activity), AlipayBindListener {
    companion object {
        @JvmStatic
        fun show(
            activity: Activity,
            successListener: (String) -> Unit,
            closeListener: () -> Unit
        ): BasePopupView {
            // The popup's size is capped at the full screen width and height.
            return PopupBuilderFactory.create(activity)
                .maxWidth(ScreenUtil.getScreenWidth(activity))
                .maxHeight(ScreenUtil.getScreenHeight(activity))
                .asCustom(HomeRtaWithdrawDialog(activity, successListener, closeListener))
                .apply {
                    show()
                }
        }
    }

    /**
     * Stays null until onCreate binds the layout, so every access uses a safe call.
     */
    private var binding: DialogHomeRtaWithdrawBinding? = null

    /**
     * Created on first access, which is the observer registration in onCreate.
     */
    private val vm by lazy {
        HomeRtaWithdrawViewModel()
    }
    private val controller by lazy {
        Controller()
    }

    private var signInHelper: SignInHelper? = null

    private fun observeWithdrawResult() {
        // The popup itself is the lifecycle owner, so results are only delivered while the popup
        // is alive.
        vm.withdrawResult.observe(this) { bean ->
            onWithdrawSuccess(bean)
        }
    }

    // Alipay has to be bound first when the config asks for it, otherwise withdraw directly
    private fun startWithdraw() {
        if (AppConfigHolder.appConfig.isIs_show_zfb_sign_in) {
            AppApplication.instance.setNeedSignIn(true)
            signInHelper?.start()
        } else {
            vm.requestWithdraw()
        }
    }

    private fun onWithdrawSuccess(bean: TargetWithdrawResultBean?) {
        // A result that arrives after the activity is destroyed is ignored: no tracking, no
        // callback, and the popup is not dismissed.
        if (activity.isDestroyed) {
            return
        }
        EventTracker.getInstance().track(AppApplication.instance, "cashpopup-withdraw-success")
        AppConfigHolder.appConfig.setRta_is_tx(true)
        // A null bean or null money reaches the listener as an empty string.
        successListener(bean?.money ?: "")
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(getPopupImplView())
        // The popup passes itself as the AlipayBindListener, so the bind result comes back to
        // onAlipayBindSuccess or onAlipayBindFail below.
        signInHelper = SignInHelper(activity, this)
        binding?.let {
            it.controller = controller
            it.actionButton.animation = AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim)
            // The label matches the path startWithdraw will take, sign-in first or a direct
            // withdrawal.
            if (AppConfigHolder.appConfig.isIs_show_zfb_sign_in) {
                it.actionText.text = "立即提现至支付宝"
            } else {
                it.actionText.text = "开心收下"
            }
        }
        observeWithdrawResult()
        EventTracker.getInstance().track(AppApplication.instance, "cashpopup-show")
    }

    override fun onAlipayBindSuccess() {
        if (activity.isDestroyed) {
            return
        }
        EventTracker.getInstance().track(AppApplication.instance, "cashpopup-alipay-success")
        ToastHelper.show("绑定支付宝成功", false)
        // Clearing the flag before calling startWithdraw sends this second pass to
        // vm.requestWithdraw instead of starting sign-in again.
        AppConfigHolder.appConfig.setIs_show_zfb_sign_in(false)
        startWithdraw()
    }

    override fun onAlipayBindFail(err: String) {
        if (activity.isDestroyed) {
            return
        }
        // On failure the popup stays open, so the user can tap withdraw again.
        ToastHelper.show("支付宝绑定不成功，打款失败", false)
    }

    override fun getImplLayoutId() = R.layout.dialog_home_rta_withdraw

    inner class Controller {
        fun onWithdrawClick() {
            // The same config flag that chose the button label also picks which click event is
            // tracked.
            if (AppConfigHolder.appConfig.isIs_show_zfb_sign_in) {
                EventTracker.getInstance().track(AppApplication.instance, "cashpopup-ljlq-click")
            } else {
                EventTracker.getInstance().track(AppApplication.instance, "cashpopup-kxsx-click")
            }
            this@HomeRtaWithdrawDialog.startWithdraw()
        }

        fun onCloseClick() {
            EventTracker.getInstance().track(AppApplication.instance, "cashpopup-close-click")
            // The popup is dismissed before closeListener runs.
            dismiss()
            closeListener()
        }
    }
}
