// Stand-in for the push SDK's vendor token record, uploaded so the server can reach the device.
package sdk.core.push.client;

public class PushToken {
    public final String name;
    public final String token;

    public PushToken(String token) {
        this(null, token);
    }

    public PushToken(String name, String token) {
        this.name = name;
        this.token = token;
    }
}
