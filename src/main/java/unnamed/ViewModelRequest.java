/*
 * Funnels the tool view models' server calls into one-result callbacks. The private request helper
 * posts the uid to a path; on success it forwards the parsed body, and on error it logs under the
 * owner's class name and answers null, so the callback hears back in both cases. getChallenge also
 * unwraps the bean to its inner result and passes null through unchanged.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.quateto.mvvm.model.ToolStartChallengeBean;
import com.quateto.mvvm.model.ToolUserMvvmBean;

import java.util.HashMap;
import java.util.Map;

/** The server calls of the tool view models. Each answers its callback with the result, or null. */
public final class ViewModelRequest {
    /**
     * Simple class name of the owning view model, used as the log tag when a call fails, so a
     * failure can be traced to the screen that asked.
     */
    private final String tag;

    private ViewModelRequest(ViewModel owner) {
        tag = owner.getClass().getSimpleName();
    }

    public static ViewModelRequest of(ViewModel owner) {
        return new ViewModelRequest(owner);
    }

    public void getChallenge(String uid, ResultCallback<ToolStartChallengeBean.Result> callback) {
        request("tool/challenge", uid, ToolStartChallengeBean.class,
                bean -> callback.onResult(bean == null ? null : bean.getResult()));
    }

    public void getToolUser(String uid, ResultCallback<ToolUserMvvmBean> callback) {
        request("tool/user", uid, ToolUserMvvmBean.class, callback);
    }

    private <T> void request(String path, String uid, Class<T> type, ResultCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        ApiClient.post(path, params, type, new RequestCallback<T>() {
            @Override
            public void onSuccess(T result, int actionType) {
                callback.onResult(result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                LogUtil.e(tag, path + " failed: " + errorMsg);
                callback.onResult(null);
            }
        });
    }
}
