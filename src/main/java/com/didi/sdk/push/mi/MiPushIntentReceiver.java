/*
 * Activity opened from a Xiaomi push notification that carries a MiPushMessage under key_message.
 * When that extra is present, the activity posts itself to a Handler and finishes. run then
 * launches the app's own launcher activity in a new or reset task and passes the original intent
 * to MiPushReceiver.dispatchMiPush as a click.
 */
package com.didi.sdk.push.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushIntentReceiver extends Activity
        implements Runnable
{
    public static Logger logger = LoggerFactory.getLogger("DiDiPush");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        logger.debug("MiPushIntentReceiver#onCreate");
        Intent intent = getIntent();
        if (intent == null)
        {
            finish();
            return;
        }
        try
        {
            MiPushMessage message = (MiPushMessage)intent.getSerializableExtra("key_message");
            if (message != null)
            {
                // The Handler is created on the main thread during onCreate, so run is queued to
                // execute after onCreate returns instead of inline; getIntent still returns the
                // original intent there.
                new Handler().post(this);
                finish();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void run()
    {
        try
        {
            logger.debug("MiPushIntentReceiver#handleSchemaOfMiPush: " + getIntent());
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent != null)
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setPackage(null);
                startActivity(intent);
            }
            MiPushReceiver.dispatchMiPush(getIntent(), getApplicationContext());
        }
        catch (Throwable t)
        {
        }
    }
}
