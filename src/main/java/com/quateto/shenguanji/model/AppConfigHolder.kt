package com.quateto.shenguanji.model

import androidx.lifecycle.MutableLiveData
import com.orhanobut.hawk.Hawk
import com.quateto.shenguanji.bean.AppConfigBean
import unnamed.ApiClient
import unnamed.RequestCallback

/** The app's configuration from the server, kept in Hawk between starts. */
object AppConfigHolder {
    private const val KEY = "app_config"
    private var current: AppConfigBean? = null

    @JvmStatic
    val config: AppConfigBean
        get() = current ?: (Hawk.get<AppConfigBean>(KEY) ?: AppConfigBean()).also { current = it }

    @JvmStatic
    val appConfig: AppConfigBean
        get() = config

    /** Set each time the server's config arrives, for pages that show it. */
    @JvmStatic
    val loaded = MutableLiveData<AppConfigBean>()

    @JvmStatic
    fun getUserData(): AppConfigBean.UserDataBean? = config.userData

    @JvmStatic
    fun getAdCqpSwitch(): Int = config.adCqpSwitch

    @JvmStatic
    fun save() {
        Hawk.put(KEY, config)
    }

    /** Fetches the configuration; onDone runs on the main thread whether or not it came. */
    @JvmStatic
    fun refresh(onDone: Runnable?) {
        ApiClient.post("config", null, AppConfigBean::class.java, object : RequestCallback<AppConfigBean> {
            override fun onSuccess(result: AppConfigBean?, actionType: Int) {
                if (result != null) {
                    current = result
                    save()
                    loaded.value = result
                }
                onDone?.run()
            }

            override fun onError(errorMsg: String?, errorCode: Int) {
                onDone?.run()
            }
        })
    }
}
