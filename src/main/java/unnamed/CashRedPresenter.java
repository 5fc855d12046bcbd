/*
 * Drives the cash red-envelope page through three server paths: cash/page for the page data,
 * cash/guide for the first-time guide and cash/action for reported actions. Every answer goes
 * through Answer, whose default error path reports to the page, and every callback checks view
 * first, so nothing reaches the page once detachView has run.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.quateto.market.fragment.CashRedEnvelopeFragment;
import com.quateto.shenguanji.bean.CashRedFirstBean;
import com.quateto.shenguanji.bean.CashRedPageBean;
import com.quateto.shenguanji.bean.CashRedVideoSignBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the cash red-envelope page from the server and reports its actions (2: a video red
 * envelope watched, 3: a sign-in day tapped), answering into the page until detachView.
 */
public class CashRedPresenter {
    private CashRedEnvelopeFragment view;
    /** While an action is reported the page is not asked for: the answer to the action reloads it. */
    private boolean acting;

    public CashRedPresenter(FragmentActivity activity, CashRedEnvelopeFragment view) {
        this.view = view;
    }

    public void requestData() {
        if (acting) return;
        ApiClient.post("cash/page", new HashMap<String, Object>(), CashRedPageBean.class, new Answer<CashRedPageBean>() {
            @Override
            public void onSuccess(CashRedPageBean result, int actionType) {
                if (view != null) view.setPageData(result);
            }
        });
    }

    public void requestGuide() {
        ApiClient.post("cash/guide", new HashMap<String, Object>(), CashRedFirstBean.class, new Answer<CashRedFirstBean>() {
            @Override
            public void onSuccess(CashRedFirstBean result, int actionType) {
                if (view != null) view.onFirstBeanLoaded(result);
            }
        });
    }

    public void requestAction(int action) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        acting = true;
        // The action number is also passed as actionType, so onSuccess sees which action answered;
        // only action 2 hands its result to the page.
        ApiClient.post("cash/action", params, CashRedVideoSignBean.class, action, new Answer<CashRedVideoSignBean>() {
            @Override
            public void onSuccess(CashRedVideoSignBean result, int actionType) {
                // Cleared before requestData, which would otherwise return at once and leave the
                // page unreloaded.
                acting = false;
                requestData();
                if (view != null && actionType == 2) view.onVideoSignLoaded(result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                // Cleared on failure too, or every later requestData would be skipped; the page is
                // not reloaded in this case.
                acting = false;
                super.onError(errorMsg, errorCode);
            }
        });
    }

    public void detachView() {
        view = null;
    }

    /**
     * An inner, non-static class, so it reads the current view field, which detachView may have
     * set to null.
     */
    private abstract class Answer<T> implements RequestCallback<T> {
        @Override
        public void onError(String errorMsg, int errorCode) {
            if (view != null) view.onSignError(errorCode, errorMsg);
        }
    }
}
