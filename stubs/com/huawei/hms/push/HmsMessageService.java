// Stand-in for the HMS push SDK's messaging service: turns the MESSAGING_EVENT intents it is started
// with (extra "token" for a new token, "data" for a data message, "error" for a token failure) into its callbacks.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("token")) {
                onNewToken(intent.getStringExtra("token"));
            }
            if (intent.hasExtra("data")) {
                onMessageReceived(new RemoteMessage(intent.getStringExtra("data")));
            }
            if (intent.hasExtra("error")) {
                onTokenError(new Exception(intent.getStringExtra("error")));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }
}
