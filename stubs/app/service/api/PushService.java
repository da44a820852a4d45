// Stand-in for the push SDK's vendor channel interface, implemented per vendor and found through the service registry.
package app.service.api;

import android.content.Context;

import app.push.dispatch.PushPayload;
import app.push.report.PushMessage2;

public interface PushService {
    void initPushConfig(Context context);

    PushMessage2 getToken(Context context);

    PushMessage2 getTokenIfPresent();

    void stop();

    void onPayload(PushPayload payload);

    boolean handlePayload(PushPayload payload);
}
