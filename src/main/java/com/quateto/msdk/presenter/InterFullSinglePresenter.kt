/*
 * Keeps one interstitial full-screen ad preloaded through GMMediationAdSdk and shows it on
 * request. It reports each outcome to a FullScreenCallback and ad events to AdEventReporter. The
 * init block builds the load and show listeners once and starts a load. showFullScreenVideo
 * records the position, callback and activity, starts a 31-second timeout and calls
 * showFullScreenAd. That method shows the ready ad, or sets pendingShow and reloads so the cached
 * callback can show it later. Every result (finish, shown or error) goes through dispatchResult,
 * which also stops the timeout and clears the app-wide showing flags.
 */
package com.quateto.msdk.presenter

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.quateto.app.AppApplication
import com.quateto.shenguanji.model.AdEventReporter
import com.quateto.shenguanji.model.AppConfigHolder
import com.quateto.utils.ConditionUtil
import com.quateto.utils.DeviceInfoUtils
import com.quateto.utils.VersionUtil
import com.orhanobut.hawk.Hawk

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdIdUtils
import unnamed.AdStateManager
import unnamed.FullScreenCallback
import unnamed.LogUtil
import unnamed.PositionConstants
import unnamed.SingletonHolder
import unnamed.ThreadUtils

/**
 * The constructor is private, so instances come from the companion SingletonHolder. The activity
 * given here is used for the first load, until showFullScreenVideo replaces it.
 */
class InterFullSinglePresenter private constructor(private var activity: Activity) {
    companion object : SingletonHolder<InterFullSinglePresenter, Activity>(::InterFullSinglePresenter)

    //插全屏加载对象
    private var loadedAd: GMInterstitialFullAd? = null
    //展示中的广告对象，展示时由loadedAd赋值
    private var showingAd: GMInterstitialFullAd? = null

    /**
     * Takes the value of activity at each createAndLoadAd and is passed to the
     * GMInterstitialFullAd constructor.
     */
    private var loadActivity: Activity? = null
    /**
     * Set true by the load and cached callbacks. Set false on load failure, on show and on
     * timeout. showFullScreenAd shows only while it is true.
     */
    private var isAdLoaded = false
    private var loadCallback: GMInterstitialFullAdLoadCallback? = null
    private var adListener: GMInterstitialFullAdListener? = null

    /**
     * The caller's ad position. It selects moduleType in updateModuleType and is passed back in
     * every FullScreenCallback call.
     */
    private var position = 0;
    private var moduleType: String? = null;
    private var reporter: AdEventReporter? = null
    /**
     * Reset to 0 by each showFullScreenVideo. showFullScreenAd reloads at values 0, 1 and 2 and
     * stops at 3, so one request starts at most three reloads from that path.
     */
    private var showRetryCount: Int = 0
    private var callback: FullScreenCallback? = null

    /**
     * Counts loads since the last successful load; onInterstitialFullLoadFail reads it to stop
     * retrying.
     */
    private var retryCount: Int = 0
    /**
     * Makes onInterstitialFullShow report only once per request. It is cleared by
     * showFullScreenVideo and on close.
     */
    private var isShowing = false

    private val logTag = InterFullSinglePresenter::class.java.simpleName

    /**
     * Request id last reported by the first network branch of onInterstitialFullShow. A show with
     * the same id is not reported again.
     */
    private var requestId: String = ""

    /**
     * True while a show waits for a load to finish; onInterstitialFullCached then calls
     * showFullScreenAd.
     */
    private var pendingShow = false

    private var isTimeoutRunning = false

    private var timeoutJob: kotlinx.coroutines.Job? = null
    /**
     * Kept as a field so the same callback object is registered each time loadAd finds the config
     * missing.
     */
    private val configCallback = GMSettingConfigCallback {
        onConfigLoaded()
    }

    /**
     * initCallbacks must run before loadAd, so loadCallback and adListener are set before
     * createAndLoadAd hands loadCallback to the SDK.
     */
    init {
        requestId = ""
        LogUtil.d(logTag, "---init---初始化---")
        initCallbacks()
        pendingShow = false
        //提前加载广告
        loadAd()
    }


    /**
     * Called after showFullScreenVideo has started the timeout. It either shows the loaded ad,
     * ends early with a finish result, or reloads with pendingShow set.
     */
    private fun showFullScreenAd() {
        this.updateModuleType()
        AppApplication.isFullScreenShowing = true
        // When the stored flag is 1 (also the default when the key is absent) and
        // VersionUtil.isWithinLimit(5) holds, no ad is shown. A finish result is posted after 800
        // ms, which also cancels the timeout.
        val isMainActivity = Hawk.get("KEY_TO_MAIN_ACTIVITY", 1)

        if (isMainActivity == 1 && VersionUtil.isWithinLimit(5)) { //工具版
            //工具版一天展示一次
            ThreadUtils.postDelayed(
                {
                    dispatchResult(0)
                }, 800
            )
            LogUtil.d(logTag, "showFullScreenAd 工具版一天展示一次")
            return
        }

        // showingAd keeps the ad on screen, so callbacks still reach it after a later
        // createAndLoadAd replaces loadedAd.
        showingAd = loadedAd
        Log.d(logTag, "showRewardAd TTRewardAd isReady = " + showingAd?.isReady)
        if (isAdLoaded && showingAd != null && ConditionUtil.isShowConditionMet()) {
            showingAd?.let {
                // An ad that is not ready gets no reload here; the 31-second timeout then ends the
                // request with an error.
                if (it.isReady) {
                    // The listener is attached just before showAd, so the show, close and error
                    // callbacks below reach this instance.
                    it.setAdInterstitialFullListener(adListener)
                    it.showAd(activity)
                } else {
                    LogUtil.d(logTag, "当前广告不满足show的条件")
                }
            }

        } else {
            //未能正常展示的时候，需要重新拉取
            showingAd?.let {
                it.destroy()
                showingAd = null
            }
            //限制重试次数
            if (showRetryCount > 2) {
                LogUtil.d(logTag, "---广告加载失败重试次数大于2次---")
                return
            } else {
                showRetryCount++
            }
            // Set before loadAd, so the cached callback of that load retries the show.
            pendingShow = true
            loadAd()
        }
    }

    /**
     * Only one timeout runs at a time. A second request while it runs does not restart or extend
     * it.
     */
    private fun startShowTimeOut() {
        if (isTimeoutRunning) {
            return
        }
        cancelShowTimerInternal()
        isTimeoutRunning = true
        LogUtil.d(logTag, "Video startShowTimeOut")
        // After 31000 ms the coroutine switches to the main thread, drops the loaded state and any
        // waiting show, reloads and reports error code 2. Any earlier dispatchResult cancels the
        // job first.
        timeoutJob = GlobalScope.launch {
            delay(31000)
            withContext(Dispatchers.Main) {
                LogUtil.d(logTag, "Video startShowTime Finish")
                // Clears isTimeoutRunning, so the next request can start a new timer.
                cancelShowTimerInternal()
                isAdLoaded = false
                pendingShow = false
                loadAd()
                dispatchResult(2)
            }
        }
    }

    /**
     * Works when no timer exists: it then only clears the flag. dispatchResult and load failure
     * also call it.
     */
    private fun cancelShowTimerInternal() {
        LogUtil.d(logTag, "Video cancelShowTimer")
        isTimeoutRunning = false
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun createAndLoadAd(
    ) {
        loadActivity = activity
        // An earlier ad that is not on screen is destroyed, so its late callbacks cannot mark the new
        // one as loaded, and it lets its activity go.
        if (loadedAd !== showingAd) loadedAd?.destroy()
        // A new ad object is made on every load, using the current activity and the id from
        // AdIdUtils.
        loadedAd = GMInterstitialFullAd(loadActivity, AdIdUtils.getInterFullAdId())
        val customMap: MutableMap<String, String> = HashMap()
        customMap["gdt"] = "gdt custom data"

        // The slot is rebuilt on each load, so a changed user id from DeviceInfoUtils takes effect
        // on the next load.
        val adSlot = GMAdSlotInterstitialFull.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setImageAdSize(600, 600) //图片期望宽高
            .setMuted(false)
            .setVolume(0.50f) // 0 - 1
            .setUserID(DeviceInfoUtils.getInstance().userId) // 用户id
            .setCustomData(customMap) //可选参数
            .setRewardName("金币") // 奖励的名称
            .setRewardAmount(3) // 奖励的数量
            .setOrientation(1) // 视频播放方向
            .setBidNotify(true)
            .build()
        // The result arrives in loadCallback. A show is only attempted from there when pendingShow
        // is set.
        loadedAd?.loadAd(adSlot, loadCallback);
    }

    /**
     * Runs when the SDK calls configCallback, which loadAd registered because the config was not
     * yet loaded.
     */
    private fun onConfigLoaded() {
        LogUtil.d(logTag, "load ad 在config 回调中加载广告")
        createAndLoadAd()
    }

    /**
     * Sets the moduleType label sent with every report. For PositionConstants positions it sets
     * the app's position type instead. The first match wins. Example: 1003 sets a label and leaves
     * the position type untouched; POSITION_1 leaves the label empty; an unknown position sets
     * type 0 with an empty label. It also sets the lock flag, which dispatchResult clears again.
     */
    private fun updateModuleType() {
        moduleType = ""
        AdStateManager.getInstance().reset()
        AppApplication.getInstance().setLockShowing(true)
        if (position == 1002) {
            moduleType = "大转盘"
        } else if (position == 1003) {
            moduleType = "提现界面"
        } else if (position == 1001) {
            moduleType = "首页"
        } else if (position == 1004) {
            moduleType = "猜成语界面"
        } else if (position == 10115) {
            moduleType = "首页签到后"
        } else if (position == 10116) {
            moduleType = "首页"
        } else if (position == 10117) {
            moduleType = "答题页面返回首页"
        } else if (position == 10118) {
            moduleType = "答题页关闭闯关红包"
        } else if (position == 10119) {
            moduleType = "答题首页"
        } else if (position == PositionConstants.POSITION_1) {
            AppApplication.getInstance().setPositionType(1)
        } else if (position == PositionConstants.POSITION_2) {
            AppApplication.getInstance().setPositionType(2)
        } else if (position == PositionConstants.POSITION_3) {
            AppApplication.getInstance().setPositionType(3)
        } else if (position == PositionConstants.POSITION_4) {
            AppApplication.getInstance().setPositionType(4)
        } else if (position == PositionConstants.POSITION_5) {
            moduleType = "过关红包关闭次数超2"
            AppApplication.getInstance().setPositionType(5)
        } else {
            AppApplication.getInstance().setPositionType(0)
        }
        Log.d(logTag, "setModuleType  module_type = $moduleType position = $position")
    }

    /**
     * Codes: 0 finish, 1 shown, 2 error. Any code clears the lock flag, the timeout and
     * isFullScreenShowing. A null callback, as from showFullScreenVideoDefault, means only these
     * flags change. Since code 1 stops the timeout, an ad on screen is never ended by it.
     */
    private fun dispatchResult(
        resultCode: Int,
    ) {
        AppApplication.getInstance().setLockShowing(false)
        cancelShowTimerInternal()
        when (resultCode) {
            0 -> {
                callback?.onAdFinish(position);
            }
            1 -> {
                callback?.onAdShow(position);
            }
            2 -> {
                callback?.onAdError(position);
            }
        }
        AppApplication.isFullScreenShowing = false
    }

    private fun initCallbacks() {
        loadCallback = object : GMInterstitialFullAdLoadCallback {

            // Success alone does not show the ad; only the cached callback acts on pendingShow.
            override fun onInterstitialFullAdLoad() {
                isAdLoaded = true;
                retryCount = 0
                LogUtil.d(logTag, "load interaction ad success ! ");
            }

            override fun onInterstitialFullCached() {
                isAdLoaded = true;
                retryCount = 0
                LogUtil.d(logTag, "onFullVideoCached....缓存成功！");
                // pendingShow is cleared before the call, because showFullScreenAd may set it
                // again for another reload.
                if (pendingShow) {
                    pendingShow = false;
                    showFullScreenAd();
                }
            }

            // retryCount is raised in loadAd and reset on success. The first load makes it 1, so a
            // failing chain tries 3 times (counts 1, 2, 3) and then resets to 0 without loading
            // again; a show still waiting for that load then ends with an error.
            override fun onInterstitialFullLoadFail(adError: AdError) {
                isAdLoaded = false;
                LogUtil.d(
                    logTag,
                    "load interaction ad error : " + adError.code + ", " + adError.message
                );
                //尝试重新拉取，超过次数后重置计数
                if (retryCount > 2) {
                    retryCount = 0
                    if (pendingShow) {
                        pendingShow = false
                        dispatchResult(2)
                    }
                } else {
                    // loadAd raises retryCount again before loading.
                    loadAd()
                }
                // Stops the show timer; the error for a waiting show comes from the last retry above.
                cancelShowTimerInternal()
            }
        };

        // Listener shared by every shown ad. It refers to showingAd, the ad attached in
        // showFullScreenAd.
        adListener = object : GMInterstitialFullAdListener {
            override fun onAdLeftApplication() {
                LogUtil.d(logTag, "插全屏广告onAdLeftApplication");
            }

            override fun onAdOpened() {
                LogUtil.d(logTag, "插全屏广告onAdOpened");
            }

            // Reports a click with report id 2. The name checks are separate ifs, so info matching
            // two of them is reported once per match.
            override fun onInterstitialFullClick() {
                LogUtil.d(logTag, "插全屏广告click");
                showingAd?.let {
                    val adEcpmInfo = it.showEcpm
                    if (null != adEcpmInfo) {
                        if ("pangle" == adEcpmInfo.adNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "穿山甲", "2", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("gdt" == adEcpmInfo.adNetworkPlatformName || "414" == adEcpmInfo.adNetworkPlatformName || "ADylh" == adEcpmInfo.customAdNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "广点通", "2", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("ks" == adEcpmInfo.adNetworkPlatformName || "853" == adEcpmInfo.adNetworkPlatformName || "ADks" == adEcpmInfo.customAdNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "快手", "2", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("baidu" == adEcpmInfo.adNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "百度", "2", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                    }
                }
            }

            // Reloads first so the next request finds a fresh ad, then reports finish. The close
            // event (id 3) is read from showingAd's ecpm info before that ad is destroyed.
            override fun onInterstitialFullClosed() {
                LogUtil.d(logTag, "插全屏广告close");
                pendingShow = false;
                loadAd()
                isShowing = false
                dispatchResult(0)
                showingAd?.let {
                    val adEcpmInfo = it.showEcpm
                    if (null != adEcpmInfo) {
                        if ("pangle" == adEcpmInfo.adNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "穿山甲", "3", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("gdt" == adEcpmInfo.adNetworkPlatformName || "414" == adEcpmInfo.adNetworkPlatformName || "ADylh" == adEcpmInfo.customAdNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "广点通", "3", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("ks" == adEcpmInfo.adNetworkPlatformName || "853" == adEcpmInfo.adNetworkPlatformName || "ADks" == adEcpmInfo.customAdNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "快手", "3", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                        if ("baidu" == adEcpmInfo.adNetworkPlatformName) {
                            reportEvent(adEcpmInfo.adNetworkRitId, "百度", "3", adEcpmInfo.preEcpm, adEcpmInfo.requestId)
                        }
                    }
                }
                showingAd?.let {
                    it.destroy()
                    showingAd = null;
                }
            }

            // Clears isAdLoaded so the next request needs the reload started on close. Result 1
            // stops the timeout. Reporting is skipped when isShowing is already set, and isShowing
            // is set only when ecpm info exists.
            override fun onInterstitialFullShow() {
                LogUtil.d(logTag, "插全屏广告show");
                isAdLoaded = false
                dispatchResult(1)
                if (!isShowing) {
                    showingAd?.let {
                        val showAdEcpmInfo = it.showEcpm
                        if (null != showAdEcpmInfo) {
                            isShowing = true
                            LogUtil.d(
                                logTag,
                                "onRewardedAdShow adn name  = " + showAdEcpmInfo.adNetworkPlatformName + " " + showAdEcpmInfo.customAdNetworkPlatformName
                            )
                            LogUtil.d(
                                logTag,
                                "onRewardedAdShow ad RequestId = " + requestId + " showAdEcpmInfo  " + showAdEcpmInfo
                            )
                            if ("pangle" == showAdEcpmInfo.adNetworkPlatformName) {
                                // Example: a stored "" always reports and then stores the new id;
                                // a later show with that same id is skipped. The other networks
                                // have no such check.
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != showAdEcpmInfo.requestId)) {
                                    LogUtil.d(
                                        logTag, "onRewardedAdShow new RequestId = " + showAdEcpmInfo.requestId
                                    )
                                    requestId = showAdEcpmInfo.requestId
                                    reportEvent(showAdEcpmInfo.adNetworkRitId, "穿山甲", "1", showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId)
                                }
                            }
                            if ("gdt" == showAdEcpmInfo.adNetworkPlatformName || "414" == showAdEcpmInfo.adNetworkPlatformName || "ADylh" == showAdEcpmInfo.customAdNetworkPlatformName) {
                                reportEvent(showAdEcpmInfo.adNetworkRitId, "广点通", "1", showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId)
                            }
                            if ("ks" == showAdEcpmInfo.adNetworkPlatformName || "853" == showAdEcpmInfo.adNetworkPlatformName || "ADks" == showAdEcpmInfo.customAdNetworkPlatformName) {
                                reportEvent(showAdEcpmInfo.adNetworkRitId, "快手", "1", showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId)
                            }
                            if ("baidu" == showAdEcpmInfo.adNetworkPlatformName) {
                                reportEvent(showAdEcpmInfo.adNetworkRitId, "百度", "1", showAdEcpmInfo.preEcpm, showAdEcpmInfo.requestId)
                            }
                        }
                    }
                }
            }

            // Sets pendingShow and reloads without reporting a result. The show is retried from
            // the cached callback, within the running timeout.
            override fun onInterstitialFullShowFail(adError: AdError) {
                LogUtil.d(logTag, "插全屏广告展示失败");
                // The reload's cached callback will retry the show; showRetryCount is not raised
                // on this path. The ad that failed is destroyed first.
                showingAd?.let {
                    it.destroy()
                    showingAd = null
                }
                pendingShow = true
                loadAd()
            }

            // Only logs; the customData entry is read for logging alone.
            override fun onRewardVerify(rewardItem: RewardItem) {
                val customData = rewardItem.customData;
                if (customData != null) {
                    val adnName = customData["adnName"] as String?;//获取adn名称

                    if (("gdt") == adnName) {
                        val transId = customData["transId"]
                        LogUtil.d(
                            logTag,
                            "rewardItem gdt: $transId"
                        )

                    }
                }
                LogUtil.d(
                    logTag,
                    "onRewardVerify"
                )
            }

            override fun onSkippedVideo() {
                LogUtil.d(logTag, "插全屏跳过");
            }

            override fun onVideoComplete() {
                LogUtil.d(logTag, "插全屏播放完成");
            }

            // Reports an error and destroys the showing ad but starts no new load.
            override fun onVideoError() {
                LogUtil.d(logTag, "插全屏播放出错");
                dispatchResult(2)
                showingAd?.let {
                    it.destroy()
                    showingAd = null;
                }
            }
        };
    }

    /**
     * Creates the reporter on first use and keeps it. Report ids at the call sites: 1 show, 2
     * click, 3 close. It uses the moduleType from the latest updateModuleType.
     */
    private fun reportEvent(
        adId: String,
        adNetwork: String,
        reportId: String,
        preEcpm: String,
        requestId: String,
    ) {
        if (null == reporter) {
            reporter = AdEventReporter()
        }
        reporter?.report(adId, adNetwork, "插全屏广告", reportId, preEcpm, moduleType, requestId)

    }

    /**
     * 不需要回调时使用
     * position:广告位置
     *
     * @param position
     */
    fun showFullScreenVideoDefault(position: Int, activity: Activity) {
        // With a null callback, results only reset the flags in dispatchResult.
        showFullScreenVideo(position, null, activity)
    }

    /**
     * callback:回调
     * position:广告位置
     *
     * @param callback
     * @param position
     */
    fun showFullScreenVideo(
        position: Int,
        callback: FullScreenCallback?,
        activity: Activity,
    ) {
        // Entry point for a show request. Results come back through callback with the given
        // position.
        LogUtil.d(logTag, "showFullScreenVideo isLoadAd = ")
        // Returns with no callback at all when ConditionUtil.isAllowedShow() is false and the
        // close-all flag is off. With close-all on, it goes on to the switch check below and
        // reports finish.
        if (!ConditionUtil.isAllowedShow() && !AppApplication.getInstance().isCloseAllAd) {
            return;
        }
        // Later show calls and the next createAndLoadAd use the caller's activity.
        this.activity = activity
        LogUtil.d(logTag, "showFullScreenVideo isCloseAllAd = ${AppApplication.getInstance().isCloseAllAd}")
        isShowing = false
        showRetryCount = 0
        this.position = position
        this.callback = callback
        // When the switch is off, finish is reported at once and no timer is started.
        if (AppApplication.getInstance().isCloseAllAd || AppConfigHolder.getAdCqpSwitch() == 0) { //总开关关闭
            dispatchResult(0)
            return
        }
        // The timer starts before the show, so the reload paths are bounded by it too.
        startShowTimeOut()
        showFullScreenAd()
    }

    /**
     * Public so callers can preload. Each call raises retryCount, which only a successful load
     * resets.
     */
    fun loadAd() {
        retryCount++
        //在配置加载完毕后在load广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            LogUtil.d(logTag, "load ad 当前config配置存在，直接加载广告")
            createAndLoadAd()
        } else {
            LogUtil.d(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            //注册配置加载回调
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }

    }
}
