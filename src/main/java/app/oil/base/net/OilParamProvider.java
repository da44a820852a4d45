/*
 * Builds a new map on each call, so every request carries the app's current version name,
 * "android" as the platform and the Android release string as query parameters.
 */
package app.oil.base.net;

import android.os.Build;

import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import app.net.client.NetConfig;

/**
 * Query parameters on every request: the app version and the platform.
 */
public class OilParamProvider implements NetConfig.ParamProvider {

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appVersion", SystemUtil.getVersionName());
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        return params;
    }
}
