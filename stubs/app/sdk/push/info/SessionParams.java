// Stand-in for the push SDK's session parameters, read through the app's parameters provider.
package app.sdk.push.info;

import nimble.api.NimbleProvider;

public interface SessionParams extends NimbleProvider {
    String getSessionToken();
}
