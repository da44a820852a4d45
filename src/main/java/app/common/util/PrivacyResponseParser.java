/*
 * Converts a JSON string into PrivacyResponseBean and turns any parse exception into a bean
 * carrying error number 999.
 */
package app.common.util;

import com.didi.iron.model.PrivacyResponseBean;

import app.net.util.JsonUtils;

public class PrivacyResponseParser {
    public static PrivacyResponseBean parsePrivacyResponse(String jsonStr) {
        PrivacyResponseBean result;
        try {
            result = JsonUtils.fromJson(jsonStr, PrivacyResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure is signalled inside the bean, with errno 999 and a fixed message, instead
            // of a thrown exception.
            result = new PrivacyResponseBean();
            result.setErrno(999);
            result.setErrmsg("解析失败");
        }
        return result;
    }
}
