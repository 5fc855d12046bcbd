package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Asks Alipay for an auth code, then binds the account with it on the server.
 */
public class AlipayAuthHelper {
    static final String AUTH_INFO = "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&scope=kuaijie";
    private final Activity activity;
    private final AlipayAuthCallback callback;

    public AlipayAuthHelper(Activity activity, AlipayAuthCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Asks Alipay for an auth code. The Alipay call blocks, so it runs off the main thread; onAuthCode
     * gets the code, or null with the answer's memo when there is none, on the main thread.
     */
    public static void authorize(Activity activity, String authInfo, BiConsumer<String, String> onAuthCode) {
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            String authCode = null;
            if ("9000".equals(result.get("resultStatus")) && result.get("result") != null) {
                for (String pair : result.get("result").split("&")) {
                    if (pair.startsWith("auth_code=")) {
                        authCode = pair.substring("auth_code=".length());
                    }
                }
            }
            String code = TextUtils.isEmpty(authCode) ? null : authCode;
            activity.runOnUiThread(() -> onAuthCode.accept(code, result.get("memo")));
        }).start();
    }

    public void startAuth() {
        authorize(activity, AUTH_INFO, (authCode, memo) -> {
            if (authCode == null) {
                callback.onAuthorizeFail(memo);
            } else {
                bind(authCode);
            }
        });
    }

    private void bind(String authCode) {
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
