package unnamed;

public final class WechatConstants {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /** State of the login request, checked again on WeChat's reply. */
    public static final int LOGIN_CODE = 1001;

    private WechatConstants() {
    }
}
