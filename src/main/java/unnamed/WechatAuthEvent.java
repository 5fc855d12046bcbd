package unnamed;

/**
 * WeChat's authorization reply, posted on EventBus by WXEntryActivity.
 */
public class WechatAuthEvent {
    private final String code;
    private final String state;

    public WechatAuthEvent(String code, String state) {
        this.code = code;
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }
}
