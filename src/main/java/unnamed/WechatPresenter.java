/*
 * Runs WeChat login in two steps. loginWithCode sends an authorization request that carries a
 * state chosen by the caller. The authorization code from WeChat's reply is then passed to
 * handleWechatCode, which posts it to "wechat_login". On success the returned user data is written
 * into the app config and saved before the callback is told, so listeners already see the stored
 * user. On error only the message is passed on.
 */
package unnamed;

import android.app.Activity;

import com.quateto.shenguanji.bean.WechatBean;
import com.quateto.shenguanji.model.AppConfigHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;

/**
 * WeChat login: asks WeChat for an authorization code, then logs in at the server with it.
 */
public class WechatPresenter {
    private final WechatLoginCallback callback;
    private final IWXAPI wxApi;

    public WechatPresenter(Activity activity, WechatLoginCallback callback) {
        this.callback = callback;
        // The API handle is created and registered with the app id once per presenter, before any
        // request can be sent through it.
        wxApi = WXAPIFactory.createWXAPI(activity, WechatConstants.APP_ID, false);
        wxApi.registerApp(WechatConstants.APP_ID);
    }

    /** The state comes back with WeChat's reply (see WXEntryActivity). */
    public void loginWithCode(String state) {
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = state;
        wxApi.sendReq(request);
    }

    public void handleWechatCode(String code) {
        ApiClient.post("wechat_login", Collections.singletonMap("code", code), WechatBean.class, new RequestCallback<WechatBean>() {
            @Override
            public void onSuccess(WechatBean result, int actionType) {
                AppConfigHolder.getConfig().setUserData(result);
                AppConfigHolder.save();
                callback.onWechatLoginSuccess(result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                callback.onWechatLoginFailed(errorMsg);
            }
        });
    }
}
