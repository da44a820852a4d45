package vdr.positioning;

/**
 * Settings of the VDR sensor collection.
 */
public final class VdrConfig {

    private VdrConfig() {
    }

    /**
     * Microseconds a sensor sample must follow the previous one of its kind to be passed on: half
     * the 20 ms sampling period, so doubled deliveries are dropped.
     */
    public static long getMinSampleInterval() {
        return 10000L;
    }
}
