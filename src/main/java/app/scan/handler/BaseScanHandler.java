package app.scan.handler;

import android.app.Activity;

/**
 * A handler with no patterns, no login need and no route; subclasses override what they use.
 */
public abstract class BaseScanHandler implements ScanHandler {

    @Override
    public String[] getPatterns() {
        return null;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public String getRoute() {
        return null;
    }

    @Override
    public void handle(Activity activity, String code) {
    }
}
