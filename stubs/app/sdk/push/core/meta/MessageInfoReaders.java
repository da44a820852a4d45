// Stand-in for the push SDK's readers: topic messages come over the SDK's own connection with their
// topic as id; pass-through messages come from the vendor channels with no id.
package app.sdk.push.core.meta;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.Collections;
import java.util.Set;

import vendor.core.foundation.push.annotation.Topic;

public final class MessageInfoReaders {

    public static final String VENDOR_TUNNEL = "vendor";

    private static final MessageInfoReader TOPIC = new MessageInfoReader() {
        public Set<String> getIds(Class<? extends PushMessage> type) {
            return Collections.singleton(String.valueOf(type.getAnnotation(Topic.class).topicInt()));
        }

        public String getTunnel(Class<? extends PushMessage> type) {
            return DPushType.TENCENT_PUSH.getName();
        }

        public int getLevel(Class<? extends PushMessage> type) {
            return 0;
        }
    };

    private static final MessageInfoReader VENDOR = new MessageInfoReader() {
        public Set<String> getIds(Class<? extends PushMessage> type) {
            return Collections.emptySet();
        }

        public String getTunnel(Class<? extends PushMessage> type) {
            return VENDOR_TUNNEL;
        }

        public int getLevel(Class<? extends PushMessage> type) {
            return 0;
        }
    };

    private MessageInfoReaders() {
    }

    public static MessageInfoReader readerFor(Class<? extends PushMessage> type) {
        return type.isAnnotationPresent(Topic.class) ? TOPIC : VENDOR;
    }
}
