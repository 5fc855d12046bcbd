package unnamed;

/**
 * An event posted on EventBus: its type (5000: a reward video closed; a SceneType: a full-screen ad of
 * that scene watched) and the target or ad position it was shown for.
 */
public class BusEvent {
    private final int type;
    private final int target;

    public BusEvent(int type, int target) {
        this.type = type;
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }
}
