/*
 * Stand-in for the Alipay sign-in SDK (com.alipay.sdk, not served; a sign-in service). authV2 answers at
 * once, as the Alipay app would after the user agreed: an auth code made from the request it was given.
 * An empty request, or the next one after a test sets cancelNext, is refused as the user cancelling (6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** Tests set this to answer the next call as the user cancelling. */
    public static boolean cancelNext;

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        if (cancelNext || authInfo == null || authInfo.isEmpty()) {
            cancelNext = false;
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        } else {
            String code = Integer.toHexString(authInfo.hashCode());
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "success=true&result_code=200&auth_code=" + code + "&user_id=2088" + code);
        }
        return result;
    }
}
