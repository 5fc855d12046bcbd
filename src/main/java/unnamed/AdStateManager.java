package unnamed;

/** The state kept for the full-screen ad on screen. It holds none, so reset has nothing to clear. */
public final class AdStateManager {
    private static final AdStateManager INSTANCE = new AdStateManager();

    public static AdStateManager getInstance() {
        return INSTANCE;
    }

    /** Called when a new full-screen show starts. */
    public void reset() {
    }
}
