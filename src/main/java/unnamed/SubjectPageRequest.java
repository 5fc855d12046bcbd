/*
 * Posts "tool/subjects" with no parameters and passes the parsed subject page, or the error, to
 * the callback fixed at construction.
 */
package unnamed;

import com.quateto.shenguanji.bean.ToolSubjectPageBean;

/** Asks the server for the study subjects. */
public class SubjectPageRequest {
    private final RequestCallback<ToolSubjectPageBean> callback;

    public SubjectPageRequest(RequestCallback<ToolSubjectPageBean> callback) {
        this.callback = callback;
    }

    public void requestSubjects() {
        ApiClient.post("tool/subjects", null, ToolSubjectPageBean.class, callback);
    }
}
