// Stand-in for the push SDK's subscription API.
package app.sdk.push.core.api;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface Subscription {

    interface Builder {
        Builder addMessageType(Class<? extends PushMessage> messageType);

        Builder setProvider(MessageSource source);

        void dispatch(MessageCallback callback);
    }
}
