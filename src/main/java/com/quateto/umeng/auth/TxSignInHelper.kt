package com.quateto.umeng.auth

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.quateto.shenguanji.bean.SignInDataHomeBean
import com.quateto.shenguanji.bean.UserWithdrawResultBean
import com.quateto.shenguanji.dialog.WithdrawFailDialog
import com.quateto.utils.PopupBuilderFactory
import com.quateto.utils.ScreenUtil
import com.quateto.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayAuthCallback
import unnamed.AlipayAuthHelper
import unnamed.ApiClient
import unnamed.RequestCallback
import unnamed.WechatAuthEvent
import unnamed.WechatPresenter

/**
 * Signs in a day of the newer sign-in and withdraws its cash at the server. The result listener
 * hears 1 with the UserWithdrawResultBean, 2 when the phone-state permission is needed first (then
 * startWithdraw), 3 when the server asks for message auth, 0 when the flow ends without cash.
 */
class TxSignInHelper(private val activity: Activity) {
    companion object {
        private const val CODE_MESSAGE_AUTH = 3

        /** The server's code for an unbound account is this plus the channel (1 WeChat, 2 Alipay). */
        private const val CODE_NOT_BOUND = 40

        /** The state of the WeChat authorisation that binds WeChat for the withdrawal. */
        private const val WECHAT_BIND_STATE = "wechat_sdk_bind_withdraw"
    }

    private var resultListener: ((Int, Any?) -> Unit)? = null
    private var dailyGold: SignInDataHomeBean.DailyGold? = null

    fun setOnResultListener(listener: (Int, Any?) -> Unit) {
        resultListener = listener
    }

    fun signIn(dailyGold: SignInDataHomeBean.DailyGold) {
        this.dailyGold = dailyGold
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            resultListener?.invoke(2, null)
        } else {
            startWithdraw()
        }
    }

    fun startWithdraw() {
        val gold = dailyGold ?: return
        val params = mapOf("day" to gold.day, "device_id" to ScreenUtil.getDeviceId())
        ApiClient.post("sign/withdraw", params, UserWithdrawResultBean::class.java, object : RequestCallback<UserWithdrawResultBean> {
            override fun onSuccess(result: UserWithdrawResultBean?, actionType: Int) {
                resultListener?.invoke(1, result)
            }

            override fun onError(errorMsg: String?, errorCode: Int) {
                when (errorCode) {
                    CODE_MESSAGE_AUTH -> resultListener?.invoke(3, null)
                    CODE_NOT_BOUND + 1, CODE_NOT_BOUND + 2 -> showBindFail(errorCode - CODE_NOT_BOUND)
                    else -> endWith(errorMsg)
                }
            }
        })
    }

    private fun showBindFail(channel: Int) {
        if (activity.isFinishing) {
            return
        }
        PopupBuilderFactory.newBuilder(activity)
            .asCustom(WithdrawFailDialog(activity, channel, { bindAndWithdraw(it) }) { resultListener?.invoke(0, null) })
            .show()
    }

    /** Binds the channel through its authorisation (Alipay's, or WeChat's reply below), then withdraws again. */
    private fun bindAndWithdraw(channel: Int) {
        if (channel == 2) {
            AlipayAuthHelper(activity, object : AlipayAuthCallback {
                override fun onAlipayBindSuccess() = startWithdraw()

                override fun onAuthorizeFail(authResult: String?) = endWith(authResult)
            }).startAuth()
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            WechatPresenter(activity, null).loginWithCode(WECHAT_BIND_STATE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuth(event: WechatAuthEvent) {
        if (event.state != WECHAT_BIND_STATE) {
            return
        }
        EventBus.getDefault().unregister(this)
        ApiClient.post("wechat_bind", mapOf("code" to event.code), Any::class.java, object : RequestCallback<Any> {
            override fun onSuccess(result: Any?, actionType: Int) = startWithdraw()

            override fun onError(errorMsg: String?, errorCode: Int) = endWith(errorMsg)
        })
    }

    private fun endWith(message: String?) {
        ToastUtil.show(message)
        resultListener?.invoke(0, null)
    }

    fun release() {
        resultListener = null
        dailyGold = null
    }
}
