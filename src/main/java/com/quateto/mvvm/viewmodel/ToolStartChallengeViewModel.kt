/*
 * Holds one screen's challenge data as LiveData. requestChallenge asks ViewModelRequest for the
 * challenge of a uid and puts each non-null reply into challengeResult, which the screen observes.
 */
package com.quateto.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quateto.mvvm.model.ToolStartChallengeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ViewModelRequest

class ToolStartChallengeViewModel : BaseViewModel() {

    val challengeResult = MutableLiveData<ToolStartChallengeBean.Result>()
    val challengeError = MutableLiveData<String>()
    val challengeMessage = MutableLiveData<String>()
    private val challengeCount = MutableLiveData<ToolStartChallengeBean.Result?>()
    private val enterCount = MutableLiveData<ToolStartChallengeBean.Result?>()
    private val reportCount = MutableLiveData<ToolStartChallengeBean.Result?>()
    private val shareCount = MutableLiveData<ToolStartChallengeBean.Result?>()


    fun requestChallenge(uid: String) {
        val request = ViewModelRequest.of(this)
        request.getChallenge(uid, ResultCallback { bean ->
            bean?.let {
                // A null reply is dropped, so observers keep the last result. Because value is set
                // directly, this callback has to arrive on the main thread.
                challengeResult.value = it
            }
        })
    }

}
