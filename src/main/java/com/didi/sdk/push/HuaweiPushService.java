/*
 * Receives Huawei HMS push traffic and hands each payload to the shared PushDispatcher, tagged
 * with the Huawei push type id. Pass-through data messages arrive in onMessageReceived and go to
 * dispatchPassThrough. Notification clicks arrive as intents whose URI query carries the payload,
 * and dispatchPushIntent sends them to dispatchClicked. New tokens are compared with the copy kept
 * in PushPrefs under hw_key, so only a new or changed token is stored and sent upstream.
 */
package com.didi.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.state.PushPrefs;
import sdk.core.push.client.PushToken;
import sdk.core.push.client.upload.PushSender;
import sdk.core.push.client.dispatch.PushDispatcher;

import com.didi.sdk.push.manager.DPushType;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaweiPushService extends HmsMessageService
{
  public static final String tokenKey = "hw_key";
  public static Logger logger = LoggerFactory.getLogger("DiDiPush");

  public static void dispatchPushIntent(Context context, Intent intent)
  {
    if (intent == null)
      return;
    logger.info("HuaWei dispatchPushIntent intent: " + intent);
    Uri uri = intent.getData();
    if (uri == null)
      return;
    String s = uri.getEncodedQuery();
    // A query without the message= prefix is ignored; for the query message=abc the payload is
    // abc.
    if ((s != null) && (s.startsWith("message=")))
    {
      // skip the "message=" prefix
      String message = s.substring(8);
      logger.debug("HuaWei dispatchPushIntent message: " + message);
      if (TextUtils.isEmpty(message))
        return;
      PushDispatcher.getInstance().dispatchClicked(context, message, DPushType.HUAWEI_PUSH.getId());
    }
  }

  public static void handleToken(Context context, String token)
  {
    String s = PushPrefs.getString(context, "hw_key");
    logger.debug("HuaWei onToken old token = " + s);
    logger.info("HuaWei onToken token = " + token);
    // An empty stored value or any difference triggers both the save and the upload, so an
    // unchanged token is not sent again on a repeated onNewToken.
    if ((TextUtils.isEmpty(s)) || (!s.equals(token)))
    {
      PushPrefs.putString(context, "hw_key", token);
      PushSender.send(context, new PushToken(token));
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage)
  {
    super.onMessageReceived(remoteMessage);
    logger.info("Huawei onMessageReceived");
    if (remoteMessage == null)
      return;
    String data = remoteMessage.getData();
    logger.info("Huawei RemoteMessage#data: " + data);
    if (TextUtils.isEmpty(data))
      return;
    PushDispatcher.getInstance().dispatchPassThrough(this, data, DPushType.HUAWEI_PUSH.getId());
  }

  @Override
  public void onNewToken(String token)
  {
    super.onNewToken(token);
    handleToken(this, token);
  }

  @Override
  public void onTokenError(Exception e)
  {
    super.onTokenError(e);
    // Token errors are only logged here, with no retry.
    logger.error("Huawei onTokenError", e);
  }
}
