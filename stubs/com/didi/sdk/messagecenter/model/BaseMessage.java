// Stand-in for the push SDK's topic message: holds the Wire message decoded from a topic's payload.
package com.didi.sdk.messagecenter.model;

import com.squareup.wire.Message;

public class BaseMessage<T extends Message> extends PushMessage {
    public T msg;
}
