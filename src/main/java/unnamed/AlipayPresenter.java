package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.quateto.shenguanji.bean.AppConfigBean;
import com.quateto.shenguanji.model.AppConfigHolder;

import java.util.Collections;
import java.util.Map;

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

    /** The Alipay call blocks, so it runs off the main thread; the callback runs on it. */
    public void login() {
        // target_id names this request and must differ each time
        String authInfo = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id="
                + System.currentTimeMillis();
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            activity.runOnUiThread(() -> onAuthResult(result));
        }).start();
    }

    private void onAuthResult(Map<String, String> result) {
        String authCode = null;
        if ("9000".equals(result.get("resultStatus")) && result.get("result") != null) {
            for (String pair : result.get("result").split("&")) {
                if (pair.startsWith("auth_code=")) {
                    authCode = pair.substring("auth_code=".length());
                }
            }
        }
        if (TextUtils.isEmpty(authCode)) {
            callback.onAlipayLoginFailed(result.get("memo"));
            return;
        }
        ApiClient.post("alipay_login", Collections.singletonMap("auth_code", authCode), AppConfigBean.UserDataBean.class,
                new RequestCallback<AppConfigBean.UserDataBean>() {
                    @Override
                    public void onSuccess(AppConfigBean.UserDataBean user, int actionType) {
                        AppConfigHolder.getConfig().setUserData(user);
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
