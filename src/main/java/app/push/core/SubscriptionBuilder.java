/*
 * Collects message types and an optional MessageSource for one subscriber, then on dispatch turns
 * each type into SubscriberInfo entries in a MessageRegistry. Each type's ids, tunnel and level
 * are read through MessageInfoReaders, and shouldDispatch decides whether the type is registered
 * at all. Types added after dispatch are not registered until dispatch is called again.
 */
package app.push.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.sdk.push.core.api.MessageCallback;
import app.sdk.push.core.api.MessageRegistry;
import app.sdk.push.core.api.MessageSource;
import app.sdk.push.core.api.Subscription;
import app.sdk.push.core.meta.MessageInfoReader;
import app.sdk.push.core.meta.MessageInfoReaders;
import app.sdk.push.core.subscription.SubscriberInfo;
import app.sdk.push.core.util.TunnelUtils;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.HashSet;
import java.util.Set;

public class SubscriptionBuilder implements Subscription.Builder {

    public Set<Class<? extends PushMessage>> messageTypes;
    public MessageRegistry registry;
    public Object subscriber;
    public MessageSource source;

    public SubscriptionBuilder(@NonNull Object subscriber, MessageRegistry registry) {
        this.messageTypes = new HashSet<>();
        this.subscriber = subscriber;
        this.registry = registry;
    }

    // 根据通道、id 与级别判断该消息类型是否需要注册
    private boolean shouldDispatch(Set<String> ids, String tunnel, int level) {
        boolean hasTunnel = !TextUtils.isEmpty(tunnel);
        boolean hasId = ids != null && !ids.isEmpty();
        boolean hasLevel = level > 0;
        if (!hasTunnel) {
            return false;
        } else if (hasLevel) {
            return hasId;
        } else if (TextUtils.equals(tunnel, DPushType.TENCENT_PUSH.getName())) {
            return hasId;
        } else if (TunnelUtils.isSupported(tunnel)) {
            return hasTunnel;
        }
        return false;
    }

    private void dispatchTo(MessageCallback msg) {
        // Nothing registers when no types were added or the callback is null.
        if (messageTypes.isEmpty()) {
            return;
        }

        if (msg == null) {
            return;
        }
        for (Class<? extends PushMessage> msgType : messageTypes) {
            // Each type is read with its own reader.
            MessageInfoReader provider = MessageInfoReaders.readerFor(msgType);

            Set<String> ids = provider.getIds(msgType);
            String tunnel = provider.getTunnel(msgType);
            int level = provider.getLevel(msgType);
            if (shouldDispatch(ids, tunnel, level)) {
                // Reached only on the supported-tunnel path with no ids, which registers one entry
                // with an empty id.
                if (ids == null || ids.isEmpty()) {
                    registry.register(subscriber, new SubscriberInfo(subscriber, "",
                            level, tunnel, null, msg, msgType));
                } else {
                    for (String id : ids) {
                        // Empty ids are skipped, so ids {"a", ""} give one registration for "a".
                        if (!TextUtils.isEmpty(id)) {
                            registry.register(subscriber, new SubscriberInfo(subscriber,
                                    id, level, tunnel, source, msg, msgType));
                        }
                    }
                }
            }
        }
    }

    @Override
    public Subscription.Builder addMessageType(
            Class<? extends PushMessage> messageType) {
        messageTypes.add(messageType);
        return this;
    }

    @Override
    public Subscription.Builder setProvider(MessageSource source) {
        this.source = source;
        return this;
    }

    @Override
    public void dispatch(MessageCallback msg) {
        dispatchTo(msg);
    }
}
