// Stand-in for the push SDK's message callback: receives the pushed messages of a subscription.
package app.sdk.push.core.api;

public interface MessageCallback<T> {
    void onMessage(T message);
}
