/*
 * Reports how a WeChat login ended: the user bean, or an error message.
 */
package unnamed;

import com.quateto.shenguanji.bean.WechatBean;

public interface WechatLoginCallback {
    void onWechatLoginSuccess(WechatBean bean);

    void onWechatLoginFailed(String message);
}
