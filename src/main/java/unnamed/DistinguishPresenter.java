/*
 * Each loadQuestion call posts the category id to tool/distinguish and relays the answer to the
 * page with page number 0 and the result class's name as requestUrl.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quateto.shenguanji.bean.ToolidiomAnswer.ToolDistinguishResult;

import java.util.HashMap;
import java.util.Map;

/** Loads the distinguish questions, one at a time, for RequestView.Callback. */
public class DistinguishPresenter {
    private final RequestView.Callback view;

    public DistinguishPresenter(FragmentActivity activity, RequestView.Callback view) {
        this.view = view;
    }

    public void loadQuestion(String cateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cate_id", cateId);
        final String name = ToolDistinguishResult.class.getName();
        ApiClient.post("tool/distinguish", params, ToolDistinguishResult.class, new RequestCallback<ToolDistinguishResult>() {
            @Override
            public void onSuccess(ToolDistinguishResult result, int actionType) {
                view.onSuccess(result, 0, name);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // onlyNet is true only for ApiClient's local failure code -1, so the page can
                // handle network trouble apart from errors the server reported.
                view.onFailure(errorCode == -1, 0, name);
            }
        });
    }
}
