// Stand-in for the Apollo remote-toggle SDK's experiment: the toggle's parameters.
package app.sdk.apollo;

import java.util.Map;

public class ApolloExperiment {

    private final Map<String, Object> params;

    ApolloExperiment(Map<String, Object> params) {
        this.params = params;
    }

    public int getParam(String key, int defaultValue) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public String getParam(String key, String defaultValue) {
        Object value = params.get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }
}
