// Stand-in for the push SDK's named token record under its report name.
package app.push.report;

import sdk.core.push.client.PushToken;

public class PushMessage2 extends PushToken {
    public PushMessage2(String name, String token) {
        super(name, token);
    }
}
