package unnamed;

/**
 * A page that a presenter answers. requestUrl names the result's class, so one page can tell its
 * requests apart.
 */
public interface RequestView {
    interface Callback {
        void onSuccess(Object obj, int pageNum, String requestUrl);

        void onFailure(boolean onlyNet, int pageNum, String requestUrl);
    }
}
