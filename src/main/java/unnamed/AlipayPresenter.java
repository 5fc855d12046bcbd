/*
 * Runs Alipay login in two stages. login builds a fresh auth string and hands it to
 * AlipayAuthHelper.authorize, whose callback either reports failure with the memo or passes the
 * auth code on to loginWithCode. loginWithCode posts the code to the server's alipay_login path,
 * and a user record that comes back is stored in AppConfigHolder's config and saved before the
 * listener hears of success.
 */
package unnamed;

import android.app.Activity;

import com.quateto.shenguanji.bean.AppConfigBean;
import com.quateto.shenguanji.model.AppConfigHolder;

import java.util.Collections;

/**
 * Alipay login: asks Alipay for an auth code, then logs in at the server with it.
 */
public class AlipayPresenter {
    private final Activity activity;
    private final AlipayLoginCallback callback;

    public AlipayPresenter(Activity activity, AlipayLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void login() {
        // target_id names this request and must differ each time
        String authInfo = AlipayAuthHelper.AUTH_INFO + "&target_id=" + System.currentTimeMillis();
        AlipayAuthHelper.authorize(activity, authInfo, (authCode, memo) -> {
            // A null auth code is treated as failure, and memo is passed on as the failure
            // message.
            if (authCode == null) {
                callback.onAlipayLoginFailed(memo);
            } else {
                loginWithCode(authCode);
            }
        });
    }

    private void loginWithCode(String authCode) {
        ApiClient.post("alipay_login", Collections.singletonMap("auth_code", authCode), AppConfigBean.UserDataBean.class,
                new RequestCallback<AppConfigBean.UserDataBean>() {
                    @Override
                    public void onSuccess(AppConfigBean.UserDataBean user, int actionType) {
                        AppConfigHolder.getConfig().setUserData(user);
                        // Saved before the success callback, so the listener already finds the new
                        // user data persisted.
                        AppConfigHolder.save();
                        callback.onAlipayLoginSuccess();
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        callback.onAlipayLoginFailed(errorMsg);
                    }
                });
    }
}
