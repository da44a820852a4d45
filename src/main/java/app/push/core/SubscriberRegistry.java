/*
 * Keeps two indexes of push subscriptions: handlers per message type, and message types per
 * subscriber object. register adds a MessageHandler under the type and records the type for the
 * subscriber, while unregister and remove use the second index to find which type lists to search,
 * then drop and release that subscriber's handlers. Every public method is synchronized on the
 * registry, which guards both plain HashMaps; the per-type handler lists are
 * CopyOnWriteArrayLists.
 */
package app.push.core;

import android.util.Log;

import app.sdk.push.core.api.MessageRegistry;
import app.sdk.push.core.handler.MessageHandler;
import app.sdk.push.core.subscription.SubscriberInfo;

import com.didi.sdk.messagecenter.model.PushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 订阅注册
 */
public class SubscriberRegistry implements MessageRegistry {

    public final Map<Class<? extends PushMessage>, CopyOnWriteArrayList<MessageHandler>> handlersByType;
    public final Map<Object, List<Class<? extends PushMessage>>> typesBySubscriber;

    public SubscriberRegistry() {
        this.handlersByType = new HashMap<>();
        this.typesBySubscriber = new HashMap<>();
    }

    // 移除并释放该订阅者在此消息类型下的所有处理器
    private void removeHandlers(Object subscriber, Class<?> eventType) {
        // Matching is by subscriber identity (==), not equals. When index i is removed the later
        // elements shift left, so i and size are both decremented to examine the element that
        // moved into slot i; for example removing index 1 of 4 leaves size 3 and rechecks index 1.
        List<MessageHandler> eventMethodsInListener = this.handlersByType.get(eventType);
        if (eventMethodsInListener != null) {
            int i = 0;

            for (int size = eventMethodsInListener.size(); i < size; ++i) {
                MessageHandler handler = eventMethodsInListener.get(i);
                if (handler.subscriberInfo != null && handler.subscriberInfo.subscriber == subscriber) {
                    eventMethodsInListener.remove(i);
                    handler.release();
                    --i;
                    --size;
                }
            }
        }

    }

    @Override
    public synchronized void register(Object subscriber, SubscriberInfo info) {
        Class<? extends PushMessage> type = info.messageType;
        CopyOnWriteArrayList<MessageHandler> handlers = this.handlersByType.get(type);
        if (handlers == null) {
            handlers = new CopyOnWriteArrayList<>();
            this.handlersByType.put(type, handlers);
        }
        handlers.add(new MessageHandler(info));
        // The type is appended even if already present, so a subscriber registered twice for one
        // type lists it twice; unregister and remove both handle that.
        List<Class<? extends PushMessage>> types = this.typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            this.typesBySubscriber.put(subscriber, types);
        }
        types.add(type);
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return this.typesBySubscriber.containsKey(subscriber);
    }

    @Override
    public synchronized boolean unregister(Object subscriber,
            Class<? extends PushMessage> eventType) {
        List<Class<? extends PushMessage>> msgList = this.typesBySubscriber.get(subscriber);
        if (null != msgList) {
            // Drops every listed occurrence of the type, as removeHandlers drops every
            // handler of this subscriber for that type.
            msgList.removeAll(Collections.singleton(eventType));
            this.removeHandlers(subscriber, eventType);
            // Drops the subscriber entry once no types remain, so isRegistered turns false.
            if (msgList.isEmpty()) {
                this.typesBySubscriber.remove(subscriber);
            }
            return true;
        } else {
            Log.w("MessageCenter", "Subscriber to unregister was not registered :" + String.valueOf(subscriber.getClass()));
            return false;
        }
    }

    @Override
    public synchronized boolean remove(Object subscriber) {
        List<Class<? extends PushMessage>> msgList = this.typesBySubscriber.get(subscriber);
        if (msgList != null) {
            // A type listed twice is visited twice; the second pass finds no matching handlers and
            // removes nothing.
            for (Class<? extends PushMessage> eventType : msgList) {
                this.removeHandlers(subscriber, eventType);
            }

            this.typesBySubscriber.remove(subscriber);
            return true;
        } else {
            Log.w("MessageCenter", "Subscriber to unregister was not registered :" + String.valueOf(subscriber.getClass()));
            return false;
        }
    }
}
