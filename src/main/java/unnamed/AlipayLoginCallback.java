/*
 * Told how AlipayPresenter.login ended: success, or failure with a message.
 */
package unnamed;

public interface AlipayLoginCallback {
    void onAlipayLoginSuccess();

    void onAlipayLoginFailed(String message);
}
