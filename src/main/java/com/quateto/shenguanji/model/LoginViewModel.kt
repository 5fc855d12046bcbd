/*
 * Both requests share one helper that posts a path and writes the parsed result into the given
 * LiveData. checkWithdrawResult fills the public withdrawResult. requestTargetWithdraw fills
 * targetResult, which is exposed only read-only through getTargetWithdrawResult.
 */
package com.quateto.shenguanji.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quateto.shenguanji.bean.TargetWithdrawResultBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.RequestCallback

/** The 1-yuan target withdrawal: its result after the login, and the request from the withdraw dialog. A refusal posts null. */
class LoginViewModel : BaseViewModel() {
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()
    private val targetResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun getTargetWithdrawResult(): LiveData<TargetWithdrawResultBean?> = targetResult

    fun checkWithdrawResult() = request("target_withdraw_result", withdrawResult)

    fun requestTargetWithdraw() = request("target_withdraw", targetResult)

    /**
     * Success and error both set a value, so observers hear from each finished request. setValue
     * requires the main thread, so this relies on the callback running there.
     */
    private fun request(path: String, into: MutableLiveData<TargetWithdrawResultBean?>) {
        ApiClient.post(path, null, TargetWithdrawResultBean::class.java,
            object : RequestCallback<TargetWithdrawResultBean> {
                override fun onSuccess(result: TargetWithdrawResultBean?, actionType: Int) {
                    into.value = result
                }

                override fun onError(errorMsg: String?, errorCode: Int) {
                    into.value = null
                }
            })
    }
}
