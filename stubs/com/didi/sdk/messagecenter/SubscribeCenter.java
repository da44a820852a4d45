// Stand-in for the push SDK's message center: keeps the subscriptions and hands each delivered
// message to the subscribers of its topic (decoded with Wire) or of pass-through messages.
package com.didi.sdk.messagecenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.push.core.SubscriberRegistry;
import app.push.core.SubscriptionBuilder;
import app.sdk.push.core.api.MessageCallback;
import app.sdk.push.core.api.Subscription;
import app.sdk.push.core.handler.MessageHandler;
import app.sdk.push.core.log.LogManager;

import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubscribeCenter {
    private static final SubscribeCenter INSTANCE = new SubscribeCenter();
    private final SubscriberRegistry registry = new SubscriberRegistry();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static SubscribeCenter getInstance() {
        return INSTANCE;
    }

    public Subscription.Builder subscriberFor(Object subscriber) {
        return new SubscriptionBuilder(subscriber, registry);
    }

    /** Subscribes for the owner and drops its subscriptions when it is destroyed. */
    public Subscription.Builder bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                release(owner);
            }
        });
        return subscriberFor(owner);
    }

    public void subscribe(Object subscriber, Class<? extends PushMessage> messageType) {
        subscriberFor(subscriber).addMessageType(messageType).dispatch((MessageCallback) subscriber);
    }

    public void release(Object subscriber) {
        registry.remove(subscriber);
    }

    /** A payload pushed on a topic: decoded into each subscribed type of that topic, on the main thread. */
    public void deliver(int topic, byte[] payload) {
        main.post(() -> {
            for (MessageHandler handler : handlers(String.valueOf(topic), null)) {
                try {
                    PushMessage message = handler.subscriberInfo.messageType.newInstance();
                    if (message instanceof BaseMessage) {
                        ((BaseMessage) message).msg = new Wire().parseFrom(payload, wireType(message.getClass()));
                    }
                    handler.handle(message);
                } catch (Exception e) {
                    LogManager.getInstance().log("topic " + topic + " not delivered: " + e);
                }
            }
        });
    }

    /** A pass-through, arrived or clicked message of a vendor channel. */
    public void deliver(ExternalMessage message) {
        main.post(() -> {
            for (MessageHandler handler : handlers(null, ExternalMessage.class)) {
                handler.handle(message);
            }
        });
    }

    private List<MessageHandler> handlers(String id, Class<?> type) {
        List<MessageHandler> found = new ArrayList<>();
        synchronized (registry) {
            for (Map.Entry<Class<? extends PushMessage>, java.util.concurrent.CopyOnWriteArrayList<MessageHandler>> e
                    : registry.handlersByType.entrySet()) {
                for (MessageHandler handler : e.getValue()) {
                    if (handler.subscriberInfo == null) continue;
                    if (type != null ? type.isAssignableFrom(e.getKey()) : id.equals(handler.subscriberInfo.id)) {
                        found.add(handler);
                    }
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Message> wireType(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type parent = c.getGenericSuperclass();
            if (parent instanceof ParameterizedType && ((ParameterizedType) parent).getRawType() == BaseMessage.class) {
                return (Class<? extends Message>) ((ParameterizedType) parent).getActualTypeArguments()[0];
            }
        }
        throw new IllegalArgumentException(type + " names no Wire message");
    }
}
