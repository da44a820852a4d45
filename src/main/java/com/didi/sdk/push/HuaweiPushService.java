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
  /**
   * Preference key for the last stored token. handleToken uses the same "hw_key" literal.
   */
  public static final String tokenKey = "hw_key";
  public static Logger logger = LoggerFactory.getLogger("DiDiPush");

  public static void dispatchPushIntent(Context paramContext, Intent paramIntent)
  {
    if (paramIntent == null)
      return;
    logger.info("HuaWei dispatchPushIntent intent: " + paramIntent);
    Uri localUri = paramIntent.getData();
    if (localUri == null)
      return;
    String s = localUri.getEncodedQuery();
    // Only a query that starts with "message=" is dispatched, and the query is passed on still
    // encoded. For example, "message=abc" gives the payload "abc".
    if ((s != null) && (s.startsWith("message=")))
    {
      // skip the "message=" prefix
      String localMessage = s.substring(8);
      logger.debug("HuaWei dispatchPushIntent message: " + localMessage);
      if (TextUtils.isEmpty(localMessage))
        return;
      PushDispatcher.getInstance().dispatchClicked(paramContext, localMessage, DPushType.HUAWEI_PUSH.getId());
    }
  }

  public static void handleToken(Context paramContext, String paramString)
  {
    String s = PushPrefs.getString(paramContext, "hw_key");
    logger.debug("HuaWei onToken old token = " + s);
    logger.info("HuaWei onToken token = " + paramString);
    // Saves and sends only when no token is stored or the token has changed, so repeated callbacks
    // with the same token send nothing.
    if ((TextUtils.isEmpty(s)) || (!s.equals(paramString)))
    {
      PushPrefs.putString(paramContext, "hw_key", paramString);
      PushSender.send(paramContext, new PushToken(paramString));
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage paramRemoteMessage)
  {
    super.onMessageReceived(paramRemoteMessage);
    logger.info("Huawei onMessageReceived");
    if (paramRemoteMessage == null)
      return;
    String data = paramRemoteMessage.getData();
    logger.info("Huawei RemoteMessage#data: " + data);
    if (TextUtils.isEmpty(data))
      return;
    // This service is the context, and the payload is tagged as Huawei push.
    PushDispatcher.getInstance().dispatchPassThrough(this, data, DPushType.HUAWEI_PUSH.getId());
  }

  @Override
  public void onNewToken(String paramString)
  {
    super.onNewToken(paramString);
    handleToken(this, paramString);
  }

  @Override
  public void onTokenError(Exception paramException)
  {
    super.onTokenError(paramException);
    logger.error("Huawei onTokenError", paramException);
  }
}
