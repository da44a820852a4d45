// Stand-in for the push SDK's channel parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface ChannelParams {
    String getChannelId();
}
