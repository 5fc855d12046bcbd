package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks Alipay for an auth code, then binds the account with it on the server.
 */
public class AlipayAuthHelper {
    private static final String AUTH_INFO = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie";
    private final Activity activity;
    private final AlipayAuthCallback callback;

    public AlipayAuthHelper(Activity activity, AlipayAuthCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The Alipay call blocks, so it runs off the main thread; the callback runs on it. */
    public void startAuth() {
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(AUTH_INFO, true);
            activity.runOnUiThread(() -> onAuthResult(result));
        }).start();
    }

    private void onAuthResult(Map<String, String> result) {
        String authResult = result == null ? null : result.get("result");
        String authCode = null;
        if (result != null && "9000".equals(result.get("resultStatus")) && authResult != null) {
            for (String pair : authResult.split("&")) {
                if (pair.startsWith("auth_code=")) {
                    authCode = pair.substring("auth_code=".length());
                }
            }
        }
        if (TextUtils.isEmpty(authCode)) {
            callback.onAuthorizeFail(authResult);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("auth_code", authCode);
        ApiClient.post("alipay_bind", params, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object bean, int actionType) {
                callback.onAlipayBindSuccess();
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                callback.onAuthorizeFail(errorMsg);
            }
        });
    }
}
