package unnamed;

/**
 * Targets of the reward videos shown for red envelopes.
 */
public final class RedEnvelopeCodes {
    public static final int SIGN_ACTION = 1002;

    private RedEnvelopeCodes() {
    }
}
