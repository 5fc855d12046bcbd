/*
 * requestData posts to tool/allusions with no parameters and gives the result to the fragment; any
 * failure, from the network or the server, reports page 0 and the path instead.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quateto.market.bean.IdiomAllusionResult;
import com.quateto.market.fragment.IdiomAllusionFragment;

/** Loads the allusion list for IdiomAllusionFragment. */
public class IdiomAllusionPresenter {
    private static final String PATH = "tool/allusions";
    private final IdiomAllusionFragment view;

    public IdiomAllusionPresenter(FragmentActivity activity, IdiomAllusionFragment view) {
        this.view = view;
    }

    public void requestData() {
        ApiClient.post(PATH, null, IdiomAllusionResult.class, new RequestCallback<IdiomAllusionResult>() {
            @Override
            public void onSuccess(IdiomAllusionResult result, int actionType) {
                view.setData(result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // The error message and code are dropped; the fragment only learns which load
                // failed.
                view.onLoadError(0, PATH);
            }
        });
    }
}
