package com.didi.dqr;

/**
 * Loads the native QR decoder once. Where it is not built for the machine, {@link #load()}
 * answers false and the Java decoder is used.
 */
public class NativeLoader {

    public static Boolean sLoaded;

    public static synchronized boolean load() {
        if (sLoaded == null) {
            try {
                System.loadLibrary("dqr");
                sLoaded = true;
            } catch (Throwable e) {
                sLoaded = false;
            }
        }
        return sLoaded;
    }
}
