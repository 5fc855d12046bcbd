package com.quateto.shenguanji.listener;

/**
 * Told how binding the Alipay account went.
 */
public interface AlipayBindListener {
    void onAlipayBindSuccess();

    void onAlipayBindFail(String err);
}
