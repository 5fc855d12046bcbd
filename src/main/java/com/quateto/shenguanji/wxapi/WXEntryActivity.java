/*
 * Receives WeChat's return to the app. onCreate passes the launching intent to the WeChat API,
 * which dispatches to onReq or onResp, and then the activity finishes at once. Authorisation
 * replies are posted, with their code and state, on EventBus's default bus.
 */
package com.quateto.shenguanji.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import unnamed.WechatAuthEvent;
import unnamed.WechatConstants;

/**
 * WeChat's callback: hands the authorization reply on as a WechatAuthEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WechatConstants.APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    /**
     * Requests that come from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other kind of reply is dropped.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new WechatAuthEvent(auth.code, auth.state));
        }
    }
}
