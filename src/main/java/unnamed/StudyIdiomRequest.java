/*
 * Posts a device id and idiom type to "tool/study_idiom" and hands the parsed study result, or the
 * error, to the callback fixed at construction.
 */
package unnamed;

import com.quateto.shenguanji.bean.ToolStartIdioms.ToolStudyIdiomResult;

import java.util.HashMap;
import java.util.Map;

/** Asks the server for the next idiom to study of a type. */
public class StudyIdiomRequest {
    private final RequestCallback<ToolStudyIdiomResult> callback;

    public StudyIdiomRequest(RequestCallback<ToolStudyIdiomResult> callback) {
        this.callback = callback;
    }

    /**
     * Each call builds its own parameter map, so one instance can send repeated requests for
     * different types.
     */
    public void requestIdiom(String deviceId, String idiomType) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("idiom_type", idiomType);
        ApiClient.post("tool/study_idiom", params, ToolStudyIdiomResult.class, callback);
    }
}
