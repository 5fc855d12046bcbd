package unnamed;

/** The answer of one server call, delivered on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result, int actionType);

    void onError(String errorMsg, int errorCode);
}
