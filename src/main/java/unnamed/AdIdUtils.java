package unnamed;

import com.orhanobut.hawk.Hawk;

/**
 * The ad unit ids. The full-screen one is read from Hawk under KEY_INTER_FULL_AD_ID, so a stored id
 * replaces the built-in one.
 */
public final class AdIdUtils {
    public static final String KEY_INTER_FULL_AD_ID = "KEY_INTER_FULL_AD_ID";

    public static String getInterFullAdId() {
        return Hawk.get(KEY_INTER_FULL_AD_ID, "948123601");
    }

    public static String getRewardAdId() {
        return "948123602";
    }
}
