package app.oil.base.net;

import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import app.net.client.NetConfig;

/**
 * Headers on every request: the business line and the device model.
 */
public class OilHeaderProvider implements NetConfig.HeaderProvider {

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("bizLine", "159");
        headers.put("am-model", SystemUtil.getModel());
        return headers;
    }
}
