// Stand-in for the push SDK's connection manager name: the push connection itself.
package sdk.core.push.client;

import app.sdk.push.client.connection.PushManager;

public final class PushConnectionManager {
    private PushConnectionManager() {
    }

    public static PushManager getInstance() {
        return PushManager.getInstance();
    }
}
