/*
 * Connects the app to the push channel. initPush initializes PushCenter and registers two
 * listeners: one for notice messages and one for pass-through external messages. It then pauses
 * the channel, and initPushSdk later resumes it. A notice payload is copied into a JSON object and
 * re-sent inside the app as a local broadcast, carrying the JSON string in its "data" extra. A
 * pass-through body is parsed into ExternalMsg: on arrival it runs playTts for logged-in users,
 * and on click it logs the message's link.
 */
package com.didi.iron.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.util.ActivityStack;
import app.host.base.env.AppEnvironment;
import app.login.LoginController;
import app.nimble.proto.UserInfoMessage;
import app.task.TaskScheduler;
import app.wire.messages.Envelope3;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.push.core.PushCenter;
import vendor.core.foundation.push.annotation.Topic;
import vendor.core.foundation.push.listener.MessageListener;
import vendor.core.foundation.state.StateManager;

import com.didi.iron.R;
import com.didi.iron.foundation.BaseApplication;
import com.didi.iron.page.home.MainActivity;
import com.didi.iron.page.launch.SplashActivity;
import com.didi.iron.push.model.ExternalMsg;
import com.didi.sdk.messagecenter.model.BaseMessage;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    /**
     * Shared by every method here; ExternalMsg creates its own logger with the same tag string, so
     * output from both classes carries one name.
     */
    public static Logger logger = LoggerFactory.getLogger("PushHelper");

    public static Logger getLogger() {
        return PushHelper.logger;
    }


    /**
     * 注册蓝鲸消息监听
     */
    public static void registerBlueWhaleNotice() {


        Context context =
                BaseApplication.getInstance();

        // Subscribes with the message class declared at the bottom of this class, which carries
        // the @Topic annotation; the anonymous listener receives each decoded notice.
        PushCenter.subscriberFor(context)
                .addMessageType(BlueWhaleNoticeMSg.class)
                .dispatch(
                        new MessageListener<BlueWhaleNoticeMSg>() {
                            @Override
                            public void onMessage(BlueWhaleNoticeMSg blueNotice) {
                                getLogger().info("onReceive", "msgType", blueNotice.msg);

                                UserInfoMessage notice = blueNotice.msg;
                                // A notice without a payload is dropped without a broadcast.
                                if (notice != null) {
                                    JSONObject noticeJson = new JSONObject();
                                    try {
                                        // These key names form the JSON shape that broadcast
                                        // receivers get, and each key takes one payload field as
                                        // mapped here; renaming a key changes that contract.
                                        noticeJson.put("id", notice.timestamp);
                                        noticeJson.put("content", notice.phone);
                                        noticeJson.put("link", notice.uid);
                                        noticeJson.put("title", notice.token);
                                        noticeJson.put("typeId", notice.appType);
                                        noticeJson.put("typeName", notice.cityId);
                                        noticeJson.put("imgType", notice.source);

                                        /** 蓝鲸的消息广播 */
                                        sendLocalBroadcast("event.NEW_DMC_MESSAGE", noticeJson.toString());
                                    } catch (JSONException e) {
                                        // Because the broadcast is sent inside the same try, a
                                        // failed put skips the broadcast entirely.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                );

    }

    /**
     * 发送本地广播
     */
    public static void sendLocalBroadcast(String action, String data) {
        // The payload travels as a plain string in the "data" extra, so receivers must parse it
        // again; LocalBroadcastManager delivers it only inside this app's process.
        Intent intent = new Intent(action);
        intent.putExtra("data", data);
        Context context =
                BaseApplication.getInstance();

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 注册透传消息监听
     */
    public static final void registerExternalMessageListener() {
        Context context =
                BaseApplication.getInstance();

        // Both overrides below call the base handler first through super, and then add this app's
        // handling.
        PushCenter.subscriberFor(context)
                .addMessageType(ExternalMessage.class)
                .dispatch(new ExternalMessage.Handler(R.mipmap.ic_iron_launcher) {

                    // A null message, as returned for an empty body, does nothing; a message
                    // without a link logs nothing either.
                    private void runMsgAction(ExternalMsg externalMsg) {
                        if (externalMsg != null) {
                            externalMsg.logPortal();
                        }
                    }

                    @Override
                    public void onClick(ExternalMessage message) {
                        PushHelper.getLogger().info("onMessageClick: " + message.body);
                        super.onClick(message);

                        // Parsed once, before branching; the later lambda captures this
                        // effectively final variable, so the delayed action sees the same object.
                        ExternalMsg externalMsg =
                                PushHelper.parseExternalMsg(message.body);
                        if (((ActivityStack) null).getActivityRecords().contains(MainActivity.class)) {
                            runMsgAction(externalMsg);
                            return;
                        }
                        // NEW_TASK is required here because context is the application rather than
                        // an activity; CLEAR_TOP removes any activities above an existing splash
                        // screen.
                        Intent intent = new Intent(context, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        // The link action is queued on the scheduler to run after the launch
                        // request, not immediately.
                        TaskScheduler.getInstance().postDelayed(() -> runMsgAction(externalMsg), 4);
                    }

                    /**
                     * 消息通道收到消息
                     */
                    @Override
                    public void messageArrive(ExternalMessage message) {
                        super.messageArrive(message);
                        PushHelper.getLogger().info(
                                "onPassThroughMessageArrive: " + message.body);
                        // For logged-out users the message is only logged; no parsing or speech
                        // follows.
                        if (!LoginController.getInstance().isLoggedIn()) {
                            return;
                        }
                        ExternalMsg externalMsg =
                                PushHelper.parseExternalMsg(message.body);
                        if (externalMsg != null) {
                            externalMsg.playTts();
                        }
                    }
                });
    }

    public static ExternalMsg parseExternalMsg(String msgBodyStr) {
        if (TextUtils.isEmpty(msgBodyStr)) {
            return null;
        }
        return new Gson().fromJson(msgBodyStr, ExternalMsg.class);
    }

    /**
     * Order matters: PushCenter is initialized before both listeners subscribe, and the channel is
     * paused only after they are registered; initPushSdk is the method here that resumes it.
     */
    public static final void initPush() {
        StateManager.setState(4);
        PushCenter.init(AppEnvironment.getAppContext());
        registerExternalMessageListener();

        registerBlueWhaleNotice();
        PushCenter.pause();
    }

    public static boolean isPushEnabled() {
        return PushCenter.isEnabled();
    }

    public static void startPush() {
        PushCenter.startPull(BaseApplication.getInstance());
    }

    /**
     * Forwards the code and envelope unchanged to PushCenter.send; nothing is stored locally.
     */
    public static void registerCallback(int code, Envelope3 envelope3) {
        PushCenter.send(code, envelope3);
    }

    public static final void initPushSdk() {
        Application context =
                BaseApplication.getInstance();

        // Resumes the channel paused by initPush, then passes the application to release.
        PushCenter.resume();
        PushCenter.release(context);
    }

    /**
     * Payload type is UserInfoMessage; the listener in registerBlueWhaleNotice reads its fields.
     */
    @Topic(topicInt = 3329)
    public static class BlueWhaleNoticeMSg extends BaseMessage<UserInfoMessage> {
    }

}
