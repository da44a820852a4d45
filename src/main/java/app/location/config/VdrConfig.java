package app.location.config;

import java.util.Map;

/**
 * The VDR configuration the provider was given (see VdrLocationProvider.updateConfig): each value is
 * read from the key named like its getter, 0 when absent or not a number.
 */
public class VdrConfig {

    private final Map<String, String> values;

    public VdrConfig(Map<String, String> values) {
        this.values = values;
    }

    private int get(String key) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getVersion() {
        return get("version");
    }

    public int getId() {
        return get("id");
    }

    public int getScene() {
        return get("scene");
    }

    public int getMode() {
        return get("mode");
    }

    public int getSource() {
        return get("source");
    }
}
