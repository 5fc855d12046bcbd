/*
 * Holds the RTA withdrawal result in withdrawResult, set from the rta_withdraw response. A failed
 * request only toasts its message, so observers hear nothing on failure.
 */
package com.quateto.shenguanji.model

import androidx.lifecycle.MutableLiveData
import com.quateto.shenguanji.bean.TargetWithdrawResultBean
import com.quateto.shenguanji.hepler.ToastHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.RequestCallback

class HomeRtaWithdrawViewModel : BaseViewModel() {
    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    /** Withdraws the RTA cash; a refusal is toasted and leaves withdrawResult as it was. */
    fun requestWithdraw() {
        ApiClient.post("rta_withdraw", null, TargetWithdrawResultBean::class.java,
            object : RequestCallback<TargetWithdrawResultBean> {
                override fun onSuccess(result: TargetWithdrawResultBean?, actionType: Int) {
                    // A success with a null body still posts null, so observers must handle null.
                    withdrawResult.value = result
                }

                override fun onError(errorMsg: String?, errorCode: Int) {
                    ToastHelper.showToast(errorMsg)
                }
            })
    }
}
