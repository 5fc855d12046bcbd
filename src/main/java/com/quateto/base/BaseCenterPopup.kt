package com.quateto.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.quateto.shenguanji.bean.BottomADParam
import com.quateto.shenguanji.model.AppConfigHolder
import unnamed.LogUtil

/** The app's centre popups, with the feed-ad slot under them. */
open class BaseCenterPopup(context: Context) : CenterPopupView(context) {

    /** The ad slot shows only where the popup asks for it and feed ads are switched on. */
    fun loadBottomAd(adView: ImageView?, param: BottomADParam) {
        val show = param.isShow && AppConfigHolder.config.adXxlSwitch == 1
        adView?.visibility = if (show) View.VISIBLE else View.GONE
        LogUtil.d("BaseCenterPopup", "bottom ad ${param.scene}: $show")
    }
}
