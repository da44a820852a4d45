// Stand-in for the Apollo remote-toggle SDK's update listener.
package app.sdk.apollo.listener;

public interface UpdateListener {
    void onUpdate();
}
