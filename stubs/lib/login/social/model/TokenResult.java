// Stand-in for the social/one-key login SDKs' token result; in this app no such SDK is available.
package lib.login.social.model;

public class TokenResult {
    private final String channel;
    private final String name;
    private final String type;
    private final boolean success;

    public TokenResult(String channel, String name, String type, boolean success) {
        this.channel = channel;
        this.name = name;
        this.type = type;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTokenValid() {
        return success;
    }

    public boolean isOneKey() {
        return "OneKeyPhoneLogin".equals(type);
    }

    /** No social or carrier SDK is installed: no channel is available. */
    public boolean isAvailable() {
        return false;
    }

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
