// Stand-in for the push SDK's pass-through message from the vendor channels and its handler.
package com.didi.sdk.messagecenter.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.sdk.push.core.api.MessageCallback;

public class ExternalMessage extends PushMessage {
    public static final int PASS_THROUGH = 0;
    public static final int ARRIVED = 1;
    public static final int CLICKED = 2;

    public final String body;
    public final int kind;
    public final int channel;
    public final transient Context context;

    public ExternalMessage(Context context, String body, int kind, int channel) {
        this.context = context;
        this.body = body;
        this.kind = kind;
        this.channel = channel;
    }

    /** Shows a pass-through message as a notification with its icon; a click takes it away. */
    public static class Handler implements MessageCallback<ExternalMessage> {
        private static final String CHANNEL = "push";
        public final int icon;

        public Handler(int icon) {
            this.icon = icon;
        }

        @Override
        public final void onMessage(ExternalMessage message) {
            if (message.kind == CLICKED) {
                onClick(message);
            } else {
                messageArrive(message);
            }
        }

        public void onClick(ExternalMessage message) {
            manager(message.context).cancel(CHANNEL, message.body.hashCode());
        }

        public void messageArrive(ExternalMessage message) {
            if (message.kind != PASS_THROUGH) {
                return;
            }
            NotificationManager manager = manager(message.context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            }
            manager.notify(CHANNEL, message.body.hashCode(), new NotificationCompat.Builder(message.context, CHANNEL)
                    .setSmallIcon(icon).setContentText(message.body).build());
        }

        private static NotificationManager manager(Context context) {
            return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }
}
