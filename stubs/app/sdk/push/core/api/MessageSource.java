// Stand-in for the push SDK's message source marker handed to id-bearing subscriptions.
package app.sdk.push.core.api;

public interface MessageSource {
}
