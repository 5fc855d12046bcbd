/*
 * loadIdioms posts the category id to tool/idioms and gives the result to ToolStartIdiomsFragment;
 * any failure reports page 0 and the path rather than the server's message.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quateto.market.fragment.ToolStartIdiomsFragment;
import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStartIdiomsResult;

import java.util.HashMap;
import java.util.Map;

/** Loads the idiom list for ToolStartIdiomsFragment. */
public class StartIdiomsPresenter {
    private static final String PATH = "tool/idioms";
    private final ToolStartIdiomsFragment view;

    public StartIdiomsPresenter(FragmentActivity activity, ToolStartIdiomsFragment view) {
        this.view = view;
    }

    /**
     * Each call is independent, and answers come back on the main thread in whatever order the
     * server replies.
     */
    public void loadIdioms(String cateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", cateId);
        ApiClient.post(PATH, params, ToolStartIdiomsResult.class, new RequestCallback<ToolStartIdiomsResult>() {
            @Override
            public void onSuccess(ToolStartIdiomsResult result, int actionType) {
                view.showResult(result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                view.onLoadError(0, PATH);
            }
        });
    }
}
