// Stand-in for the push SDK's app parameters read from the app's parameters provider.
package app.sdk.push.info;

public interface AppParams {
    String getVersion();

    int getVersionCode();
}
