package unnamed;

/** A server result, or null when the call failed. */
public interface ResultCallback<T> {
    void onResult(T bean);
}
