package com.didi.thanos.weex.util;

import java.io.IOException;

public final class ConfigUtils {
    private ConfigUtils() {
    }

    /**
     * Encrypted bundles are not decoded in this build: the call fails, so the bundle reads as
     * unavailable.
     */
    public static void descrypt(byte[] buffer) throws IOException {
        throw new IOException("encrypted bundle not supported");
    }
}
