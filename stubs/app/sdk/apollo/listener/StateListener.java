// Stand-in for the Apollo remote-toggle SDK's state listener.
package app.sdk.apollo.listener;

public interface StateListener {
    void onStateChanged();
}
