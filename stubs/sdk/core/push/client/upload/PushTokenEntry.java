// Stand-in for the push SDK's named token record.
package sdk.core.push.client.upload;

import sdk.core.push.client.PushToken;

public class PushTokenEntry extends PushToken {
    public PushTokenEntry(String name, String token) {
        super(name, token);
    }
}
