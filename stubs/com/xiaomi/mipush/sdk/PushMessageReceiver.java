// Stand-in for the MiPush SDK's receiver: turns its broadcasts (extra "key_command", or "key_message"
// with "message_type" pass_through/arrived/clicked) into the callbacks, keeping the id of a successful register.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra("key_command");
        if (command != null) {
            if ("register".equals(command.getCommand()) && command.getResultCode() == 0L
                    && command.getCommandArguments() != null && !command.getCommandArguments().isEmpty()) {
                context.getSharedPreferences("mipush", Context.MODE_PRIVATE).edit()
                        .putString("regId", command.getCommandArguments().get(0)).apply();
            }
            // Every command result reaches onReceiveRegisterResult here, not only register
            // results; the MiPush SDK passes only register results to it, so an override may need
            // to check getCommand().
            onReceiveRegisterResult(context, command);
            onCommandResult(context, command);
        }
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (message != null) {
            String type = intent.getStringExtra("message_type");
            if ("arrived".equals(type)) {
                onNotificationMessageArrived(context, message);
            } else if ("clicked".equals(type)) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
