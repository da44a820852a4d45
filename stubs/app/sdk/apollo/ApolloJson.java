// Stand-in for the Apollo remote-toggle SDK's JSON config: the toggle's parameters, and whether it is on.
package app.sdk.apollo;

import org.json.JSONObject;

import java.util.Map;

public class ApolloJson extends JSONObject {

    private final boolean enabled;

    ApolloJson(boolean enabled, Map<String, Object> params) {
        super(params);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
