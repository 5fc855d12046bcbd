/*
 * Gives a screen a user's profile and a build label through LiveData. The label is set once when
 * the view model is built, from DeviceInfoUtils. requestToolUser fetches the user for a uid and
 * stores each non-null reply in userBean.
 */
package com.quateto.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quateto.mvvm.model.ToolUserMvvmBean
import com.quateto.utils.DeviceInfoUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ViewModelRequest

class ToolUserMvvmViewModel : BaseViewModel() {
    val userBean = MutableLiveData<ToolUserMvvmBean?>()
    val userName = MutableLiveData<String>()
    val userTips = MutableLiveData<String>()
    val buildInfo = MutableLiveData<String>()
    
    init {
        // 初始化构建信息
        // Assigning value here runs during construction, so the view model must be created on the
        // main thread.
        buildInfo.value = "Build:${DeviceInfoUtils.instance().getVersion()}"
    }
    
    fun requestToolUser(uid: String) {
        val request = ViewModelRequest.of(this)
        request.getToolUser(uid, ResultCallback { bean ->
            bean?.let {
                // Null replies are skipped, so observers keep the previous user instead of getting
                // null.
                userBean.value = it
            }
        })
    }
    
    
}
