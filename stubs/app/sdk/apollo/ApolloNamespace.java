// Stand-in for the Apollo remote-toggle SDK's toggle: on or off, with an experiment and a config of parameters.
package app.sdk.apollo;

import java.util.Map;

public class ApolloNamespace {

    final String name;
    final boolean allow;
    final Map<String, Object> params;

    ApolloNamespace(String name, boolean allow, Map<String, Object> params) {
        this.name = name;
        this.allow = allow;
        this.params = params;
    }

    public boolean allow() {
        return allow;
    }

    public boolean isAllowed() {
        return allow;
    }

    public boolean isEnabled() {
        return allow;
    }

    public ApolloExperiment getExperiment() {
        return new ApolloExperiment(params);
    }

    public ApolloConfig getConfig() {
        return new ApolloConfig(name);
    }
}
