// Stand-in for the Apollo remote-toggle SDK's config: the parameters of one toggle, read again on refresh.
package app.sdk.apollo;

import java.util.Collections;
import java.util.Map;

public class ApolloConfig {

    private final String name;
    private Map<String, Object> params;

    ApolloConfig(String name) {
        this.name = name;
        refresh();
    }

    public void refresh() {
        ApolloNamespace toggle = ApolloConfigs.TOGGLES.get(name);
        params = toggle != null ? toggle.params : Collections.<String, Object>emptyMap();
    }

    public String getString(String key, String defaultValue) {
        Object value = params.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }
}
