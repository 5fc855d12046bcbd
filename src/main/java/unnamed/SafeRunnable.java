package unnamed;

/** A task for MainThreadHandler: one that fails is logged, and the app goes on. */
public abstract class SafeRunnable implements Runnable {
}
