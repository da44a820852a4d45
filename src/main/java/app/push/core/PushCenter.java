/*
 * Static entry point to the message bus: init wires up the push connection, dispatcher and message
 * puller and keeps the application context, and the remaining methods forward to singletons.
 * Subscriptions go through SubscribeCenter, outgoing wire messages through MessageSender, and
 * connection control (connect, pause, resume, enabled state) through PushManager. init has to run
 * first, because getContext and the SDK singletons it initializes are used by everything else,
 * including DeviceInfoProvider.
 */
package app.push.core;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.sdk.push.client.connection.PushManager;
import app.sdk.push.core.api.Subscription;
import sdk.core.push.client.dispatch.PushDispatcher;
import app.sdk.push.core.filelog.FileLogWriter;
import app.sdk.push.core.log.LogManager;

import com.didi.sdk.messagecenter.SubscribeCenter;
import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.messagecenter.pull.MessagePuller;
import com.didi.sdk.util.SystemUtil;

import app.sdk.push.client.sender.PushSender;

/**
 * 消息总线总入口
 */
public class PushCenter {

    /**
     * Holds the application context rather than the caller's context, so an Activity passed to
     * init is not kept alive; it stays null until init runs.
     */
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static Subscription.Builder bindLifecycle(LifecycleOwner lifecycleOwner) {
        return SubscribeCenter.getInstance()
                .bindLifecycle(lifecycleOwner);
    }

    /**
     * Behaves exactly like bindLifecycle, since both call SubscribeCenter.bindLifecycle.
     */
    @Deprecated
    public static Subscription.Builder watchLifecycle(LifecycleOwner lifecycleOwner) {
        return SubscribeCenter.getInstance()
                .bindLifecycle(lifecycleOwner);
    }

    public static Subscription.Builder subscriberFor(Object subscriber) {
        return SubscribeCenter.getInstance()
                .subscriberFor(subscriber);
    }

    @Deprecated
    public static Subscription.Builder legacySubscriberFor(Object subscriber) {
        return SubscribeCenter.getInstance()
                .subscriberFor(subscriber);
    }

    public static void init(Context context) {
        // PushManager is initialized and then prepared before the dispatcher and puller start;
        // init has no guard, so a second call repeats every step.
        appContext = context.getApplicationContext();
        SystemUtil.init(context);
        PushManager.getInstance().init(context);
        PushManager.getInstance().prepare(context);
        PushDispatcher.getInstance().init();
        MessagePuller.getInstance()
                .init(context);
    }

    public static boolean isEnabled() {
        return PushManager.getInstance()
                .isEnabled();
    }

    public static void startPull(Context context) {
        // Opens the push connection first, then asks the puller to fetch pending messages.
        PushManager.getInstance()
                .connect(context);
        MessagePuller.getInstance()
                .pull();
    }

    public static void pause() {
        PushManager.getInstance()
                .pause();
    }

    public static void resume() {
        PushManager.getInstance()
                .resume();
    }

    public static void release(Object subscriber) {
        SubscribeCenter.getInstance()
                .release(subscriber);
    }

    public static void subscribe(Object subscriber,
            Class<? extends PushMessage> messageType) {
        SubscribeCenter.getInstance()
                .subscribe(subscriber, messageType);
    }

    public static void send(int cmdId,
            com.squareup.wire.Message message) {
        MessageSender.getInstance()
                .send(cmdId, message);
    }

    public static void sendWithCallback(int cmdId,
            com.squareup.wire.Message message, MessageListener listener) {
        MessageSender.getInstance()
                .sendWithCallback(cmdId, message, listener);
    }

    public static void post(com.squareup.wire.Message message) {
        MessageSender.getInstance()
                .post(message);
    }

    public static void sendForResult(com.squareup.wire.Message message, MessageListener listener) {
        MessageSender.getInstance()
                .sendForResult(message, listener);
    }

    /**
     * Set once the file logger has been added, so repeated enableFileLog(true) calls add only one
     * FileLogWriter.
     */
    public static boolean sFileLoggerAdded = false;

    public static void enableFileLog(boolean enable) {
        // Passing false only returns; it never removes a file logger added earlier.
        if (!enable) {
            return;
        }
        if (sFileLoggerAdded) {
            return;
        }
        sFileLoggerAdded = true;
        LogManager.getInstance()
                .addLogger(new FileLogWriter());
    }

    public static void log(String message) {
        PushSender.send(message);
    }
}
