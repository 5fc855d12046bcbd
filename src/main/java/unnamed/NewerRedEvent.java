package unnamed;

/**
 * EventBus event asking the home page to start the new user's guide (red envelope, then sign-in).
 */
public class NewerRedEvent {
    private final boolean show;

    public NewerRedEvent(boolean show) {
        this.show = show;
    }

    public boolean getShow() {
        return show;
    }
}
