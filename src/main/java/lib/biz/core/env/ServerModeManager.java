package lib.biz.core.env;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.util.ContextHolder;

/**
 * The server environment the app talks to: 1 release, 2 sandbox, 3 test, 4 dev. The mode is kept in
 * preferences, and the gateway host the app uses follows it.
 */
public class ServerModeManager {
    public static final int RELEASE = 1;
    public static final int SANDBOX = 2;
    public static final int TEST = 3;
    public static final int DEV = 4;

    private static final String PREFS = "server_mode";
    private static final String KEY_MODE = "mode";
    private static final String[] HOSTS = {
            "https://gw.am.appserver.example",
            "https://gw-pre.am.appserver.example",
            "http://gw-test.intra.appserver.example",
            "http://gw-dev.intra.appserver.example",
    };

    private static final ServerModeManager INSTANCE = new ServerModeManager();

    public static ServerModeManager getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return prefs().getInt(KEY_MODE, RELEASE);
    }

    public void setMode(int mode) {
        prefs().edit().putInt(KEY_MODE, mode).apply();
    }

    /** The gateway host of the current mode; the release host for an unknown mode. */
    public String getHost() {
        int mode = getMode();
        return mode >= RELEASE && mode <= DEV ? HOSTS[mode - 1] : HOSTS[0];
    }

    private SharedPreferences prefs() {
        return ContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
