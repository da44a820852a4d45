// Stand-in for the push SDK's record of one subscription: who, which message, by which id and tunnel.
package app.sdk.push.core.subscription;

import app.sdk.push.core.api.MessageCallback;
import app.sdk.push.core.api.MessageSource;

import com.didi.sdk.messagecenter.model.PushMessage;

public class SubscriberInfo {
    public final Object subscriber;
    public final String id;
    public final int level;
    public final String tunnel;
    public final MessageSource source;
    public final MessageCallback callback;
    public final Class<? extends PushMessage> messageType;

    public SubscriberInfo(Object subscriber, String id, int level, String tunnel, MessageSource source,
                          MessageCallback callback, Class<? extends PushMessage> messageType) {
        this.subscriber = subscriber;
        this.id = id;
        this.level = level;
        this.tunnel = tunnel;
        this.source = source;
        this.callback = callback;
        this.messageType = messageType;
    }
}
