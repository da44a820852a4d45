package app.scan.handler;

import android.app.Activity;

/**
 * Handles scanned codes that contain one of its patterns, found through the SPI by
 * {@link app.scan.ScanHelper#findHandler(String)}.
 */
public interface ScanHandler {

    String[] getPatterns();

    boolean requiresLogin();

    /** Non-empty when the handler takes the code itself through {@link #handle}. */
    String getRoute();

    void handle(Activity activity, String code);
}
