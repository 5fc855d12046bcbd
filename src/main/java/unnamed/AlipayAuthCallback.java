package unnamed;

/**
 * Told how the Alipay authorisation, and the binding that follows it, went.
 */
public interface AlipayAuthCallback {
    void onAlipayBindSuccess();

    void onAuthorizeFail(String authResult);
}
