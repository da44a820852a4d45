// Stand-in for the push SDK's typed message listener.
package vendor.core.foundation.push.listener;

import app.sdk.push.core.api.MessageCallback;

public interface MessageListener<T> extends MessageCallback<T> {
}
