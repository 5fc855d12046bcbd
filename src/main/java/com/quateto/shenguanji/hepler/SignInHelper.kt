package com.quateto.shenguanji.hepler

import android.app.Activity
import com.quateto.shenguanji.listener.AlipayBindListener
import unnamed.AlipayAuthCallback
import unnamed.AlipayAuthHelper

/**
 * Signs in with Alipay and binds the account, telling the listener how it went.
 */
class SignInHelper(activity: Activity, private val listener: AlipayBindListener) : AlipayAuthCallback {
    private val authHelper = AlipayAuthHelper(activity, this)

    fun start() = authHelper.startAuth()

    override fun onAlipayBindSuccess() = listener.onAlipayBindSuccess()

    override fun onAuthorizeFail(authResult: String?) = listener.onAlipayBindFail(authResult ?: "")
}
