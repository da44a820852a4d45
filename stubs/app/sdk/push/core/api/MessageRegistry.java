// Stand-in for the push SDK's subscription registry interface.
package app.sdk.push.core.api;

import app.sdk.push.core.subscription.SubscriberInfo;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface MessageRegistry {
    void register(Object subscriber, SubscriberInfo info);

    boolean isRegistered(Object subscriber);

    boolean unregister(Object subscriber, Class<? extends PushMessage> eventType);

    boolean remove(Object subscriber);
}
