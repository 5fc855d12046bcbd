package unnamed;

/**
 * Scenes that ads and auth pages are opened from.
 */
public final class SceneType {
    public static final int ADD_LIFE = 1;
    public static final int RANDOM_RED_PACK = 2;
    public static final int INTERSTITIAL = 3;
    public static final int BIND_WX = 4;
    public static final int MESSAGE_AUTH = 5;
}
