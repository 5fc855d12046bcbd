/*
 * Sends one ad event to ad/report with its fields as parameters. Success is ignored and a failure
 * is only logged, so callers get no result.
 */
package com.quateto.shenguanji.model;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.LogUtil;
import unnamed.RequestCallback;

/**
 * Reports an ad event to the server. reportId is "1" shown, "2" clicked, "3" closed.
 */
public class AdEventReporter {
    private static final String TAG = "AdEventReporter";

    public void report(String adId, String adNetwork, String adType, String reportId, String preEcpm,
                       String moduleType, String requestId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", adId);
        params.put("ad_network", adNetwork);
        params.put("ad_type", adType);
        params.put("report_id", reportId);
        params.put("pre_ecpm", preEcpm);
        // A null module type is sent as an empty string; the other fields are sent as given, nulls
        // included.
        params.put("module_type", moduleType == null ? "" : moduleType);
        params.put("request_id", requestId);
        ApiClient.post("ad/report", params, Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result, int actionType) {
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                LogUtil.e(TAG, "report failed: " + errorMsg);
            }
        });
    }
}
