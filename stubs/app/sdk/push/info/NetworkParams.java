// Stand-in for the push SDK's network parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface NetworkParams {
    String getNetworkType();
}
