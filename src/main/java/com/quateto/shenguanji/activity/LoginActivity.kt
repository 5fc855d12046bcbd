/*
 * Login screen with three exits: Alipay login, WeChat login and skipping straight to the home
 * screen. The click handlers record an event and hand off to presenters built in initView. Those
 * presenters report back through the four callback methods. WeChat's auth code arrives separately
 * as an EventBus event and is passed to the presenter only when its state matches the login
 * request. An Alipay success can first call checkWithdrawResult; the withdraw result is observed
 * in createObserver and then leads home. The balance shown comes from AppConfigHolder and is
 * redrawn each time its loaded LiveData emits.
 */
package com.quateto.shenguanji.activity

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import com.quateto.app.AppApplication
import com.quateto.shenguanji.R
import com.quateto.shenguanji.bean.WechatBean
import com.quateto.shenguanji.databinding.ActivityLoginBinding
import com.quateto.shenguanji.hepler.ToastHelper
import com.quateto.shenguanji.model.AppConfigHolder
import com.quateto.shenguanji.model.LoginViewModel
import com.quateto.utils.EventTracker
import com.example.library_mvvm.base.BaseDbActivity
import com.orhanobut.hawk.Hawk
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlipayLoginCallback
import unnamed.AlipayPresenter
import unnamed.StatusBarPadding
import unnamed.StatusBarUtils
import unnamed.WechatAuthEvent
import unnamed.WechatConstants
import unnamed.WechatLoginCallback
import unnamed.WechatPresenter
import unnamed.clickNoRepeat

/**
 * 登录页面
 * - 微信登录按钮隐藏时，3秒后显示
 */
class LoginActivity : BaseDbActivity<LoginViewModel, ActivityLoginBinding>(), WechatLoginCallback, AlipayLoginCallback {

    /**
     * Both presenters are null until initView runs. The click handlers therefore use safe calls,
     * and onWechatAuth ignores events while wechatPresenter is null.
     */
    private var wechatPresenter: WechatPresenter? = null
    private var alipayPresenter: AlipayPresenter? = null

    /**
     * 进入主页（统一跳转逻辑）
     */
    private fun jumpToHome() {
        val intent = Intent(this@LoginActivity, HomeActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
        // This screen is finished 300 ms after HomeActivity starts, not at once, so it is still
        // present while the fade transition plays.
        mDatabind.root.postDelayed({
            finish()
        }, 300)
    }

    private fun initClickEvents() {
        // 支付宝登录
        mDatabind.dctvAlipayLogin.clickNoRepeat {
            // The flag is set before login starts. It is cleared again by the failure callbacks
            // and by onDestroy, but not on success.
            AppApplication.instance().isLoginShowing = true
            EventTracker.instance().track(AppApplication.instance(),"loginpage-alipay-click")
            alipayPresenter?.login()
        }
        // 微信登录
        mDatabind.sclWechatLogin.clickNoRepeat {
            AppApplication.instance().isLoginShowing = true
            EventTracker.instance().track(AppApplication.instance(),"loginpage-wechat-click")
            // The same LOGIN_CODE is checked as the state in onWechatAuth, so only replies to
            // this request are handled.
            wechatPresenter?.loginWithCode(WechatConstants.LOGIN_CODE.toString())
        }
        // 跳过登录
        mDatabind.tvBtnJump.clickNoRepeat {
            EventTracker.instance().track(AppApplication.instance(),"loginpage-skip-click")
            jumpToHome()
        }
    }

    /**
     * 设置状态栏 Padding
     */
    private fun setupStatusBar() {
        // Pads the status-bar frame by the measured status bar height, so the content begins below
        // the system bar.
        StatusBarPadding.setPadding(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(this@LoginActivity))
    }

    /**
     * 显示余额（从 AppConfig 读取用户信息中的 money 字段）
     * - 为 0 时显示 0.00
     * - 添加动画效果
     */
    private fun showBalance() {
        // Falls back to "0.00" when userData or its money is missing. Only the exact string "0"
        // is rewritten below, so a value like "0.0" is shown as it is.
        var money = AppConfigHolder.config.userData?.money ?: "0.00"
        
        // 判断 money 是否为 0
        if (TextUtils.equals(money, "0")) {
            money = "0.00"
        }
        
        val moneyText = "${money}元"
        val spannableString = SpannableString(moneyText)
        // For money "12.5" the text is "12.5元" (length 5), so the span covers index 4 to 5. Only
        // the "元" sign is sized at 20 dp, because the true flag means dip units.
        val start = moneyText.length - 1
        val end = moneyText.length
        spannableString.setSpan(AbsoluteSizeSpan(20, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvMoney.text = spannableString
        
        // 给徽标设置动画
        mDatabind.ivBadge.animation = AnimationUtils.loadAnimation(this@LoginActivity, R.anim.anim_login_badge)
    }

    /**
     * 创建观察者：监听提现结果
     */
    override fun createObserver() {
        // A null result is ignored, so the user stays on this screen. A successful withdraw sets
        // rta_is_tx, so later Alipay logins skip the check. The 300 ms delay here comes before the
        // 300 ms delay inside jumpToHome.
        mViewModel.withdrawResult.observe(this) { withdrawResult ->
            if (isDestroyed) return@observe
            
            if (withdrawResult != null) {
                // 提现成功：显示成功提示，然后跳转
                EventTracker.instance().track(AppApplication.instance(),"loginpage-withdraw-success")
                AppConfigHolder.config.setRta_is_tx(true)
                ToastHelper.showSuccess("支付宝成功打款1元", false)
                // 跳转到主页
                mDatabind.root.postDelayed({
                    jumpToHome()
                }, 300)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The check is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        setupStatusBar()
        initClickEvents()
        showBalance()
        // showBalance is first called for the values already present, then again on every loaded
        // emission, which also reloads the badge animation.
        AppConfigHolder.loaded.observe(this) { showBalance() }
        
        // 初始化微信和支付宝登录（传入 activity 和 callback）
        wechatPresenter = WechatPresenter(this@LoginActivity, this@LoginActivity)
        alipayPresenter = AlipayPresenter(this@LoginActivity, this@LoginActivity)
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so views and the presenter can be
     * used directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuth(event: WechatAuthEvent?) {
        // 检查 Activity 是否已销毁
        if (isDestroyed) return
        if (wechatPresenter == null) return
        
        // The code must be non-empty and the state must equal LOGIN_CODE as a string, the value
        // sent by the WeChat click handler. Replies to any other request are ignored.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(event.state, "${WechatConstants.LOGIN_CODE}")) {
            wechatPresenter?.handleWechatCode(event.code)
        }
    }

    override fun onDestroy() {
        // The flag is cleared and EventBus is unregistered before super.onDestroy, so no event
        // reaches a destroyed screen.
        AppApplication.instance().isLoginShowing = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Hawk stores this flag as true on every resume, not only the first one.
        Hawk.put("KEY_IS_JUMP_LOGIN_PAGE", true)
        AppApplication.instance().isLoginShowing = true
        EventTracker.instance().track(AppApplication.instance(),"loginpage-show")
        
        // 如果微信登录组件被隐藏，则3秒后显示
        if (mDatabind.gpWechatLogin.visibility == View.GONE) {
            mDatabind.root.postDelayed({
                mDatabind.gpWechatLogin.visible()
            }, 3000)
        }
    }

    override fun layoutId(): Int = R.layout.activity_login
    
    /**
     * 支付宝登录成功回调
     */
    override fun onAlipayLoginSuccess() {
        // Login callbacks can arrive after the screen is destroyed, so every callback checks
        // isDestroyed first.
        if (isDestroyed) return
        
        ToastHelper.showToast("支付宝登录成功")
        
        // 不再显示支付宝登录
        AppConfigHolder.config.setIs_show_zfb_sign_in(false)
        
        EventTracker.instance().track(AppApplication.instance(),"loginpage-alipay-success")
        
        // 判断是否需要获取提现结果
        if (AppConfigHolder.config.isIs_rta_target && !AppConfigHolder.config.isRta_is_tx) {
            // 登录成功后，调用提现结果接口，成功后跳转到主页
            mViewModel.checkWithdrawResult()
        } else {
            // 不需要获取提现结果，直接跳转到主页
            jumpToHome()
        }
    }
    
    /**
     * 支付宝登录失败回调
     */
    override fun onAlipayLoginFailed(message: String?) {
        if (isDestroyed) return
        
        AppApplication.instance().isLoginShowing = false
        ToastHelper.showToast("支付宝登录失败")
    }
    
    /**
     * 微信登录成功回调
     */
    override fun onWechatLoginSuccess(bean: WechatBean?) {
        // WeChat success goes home directly and never runs the withdraw check.
        if (isDestroyed) return
        
        ToastHelper.showToast("微信登录成功")
        EventTracker.instance().track(AppApplication.instance(),"loginpage-wechat-success")
        
        // 跳转到主页
        jumpToHome()
    }
    
    /**
     * 微信登录失败回调
     */
    override fun onWechatLoginFailed(message: String?) {
        if (isDestroyed) return
        
        AppApplication.instance().isLoginShowing = false
        ToastHelper.showToast("微信登录失败")
    }
}
