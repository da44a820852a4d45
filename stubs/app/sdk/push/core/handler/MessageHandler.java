// Stand-in for the push SDK's handler: hands a delivered message to one subscription's callback.
package app.sdk.push.core.handler;

import app.sdk.push.core.subscription.SubscriberInfo;

import com.didi.sdk.messagecenter.model.PushMessage;

public class MessageHandler {
    public SubscriberInfo subscriberInfo;

    public MessageHandler(SubscriberInfo subscriberInfo) {
        this.subscriberInfo = subscriberInfo;
    }

    @SuppressWarnings("unchecked")
    public void handle(PushMessage message) {
        SubscriberInfo info = subscriberInfo;
        if (info != null && info.callback != null) {
            info.callback.onMessage(message);
        }
    }

    public void release() {
        subscriberInfo = null;
    }
}
