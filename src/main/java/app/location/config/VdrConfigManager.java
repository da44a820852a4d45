package app.location.config;

/**
 * Holds the VDR configuration last given to the provider; null until one is given.
 */
public class VdrConfigManager {

    private static final VdrConfigManager INSTANCE = new VdrConfigManager();

    private volatile VdrConfig localConfig;

    public static VdrConfigManager getInstance() {
        return INSTANCE;
    }

    public VdrConfig getLocalConfig() {
        return localConfig;
    }

    public void setLocalConfig(VdrConfig config) {
        localConfig = config;
    }
}
