/*
 * Receives Xiaomi MiPush callbacks and routes each message with non-empty content to
 * PushDispatcher, tagged with the Xiaomi push type id. Arrivals go to dispatchArrived, clicks to
 * dispatchClicked and pass-through messages to dispatchPassThrough. Both register callbacks record
 * the registration id in regId on success. onCommandResult also compares the current id from
 * MiPushUtils with the one saved in PushPrefs under xiaomi_key, and saves and uploads it as a
 * brand_id entry when it is new or changed. dispatchMiPush is static so MiPushIntentReceiver can
 * dispatch a click from an activity intent.
 */
package com.didi.sdk.push.mi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import sdk.vendor.mipush.util.MiPushUtils;
import sdk.core.push.log.Logger;
import sdk.core.push.log.LoggerFactory;
import app.state.PushPrefs;
import sdk.core.push.client.upload.PushTokenEntry;
import sdk.core.push.client.upload.PushUploader;
import sdk.core.push.client.dispatch.PushDispatcher;

import com.didi.sdk.push.manager.DPushType;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver
{
  public static Logger logger = LoggerFactory.getLogger("DiDiPush");
  /**
   * Set by both register callbacks; onCommandResult uses it only for an empty check before it
   * compares ids taken from MiPushUtils.
   */
  public String regId;

  public static void dispatchMiPush(Intent intent, Context context)
  {
    MiPushMessage message = (MiPushMessage)intent.getSerializableExtra("key_message");
    // Only a message with non-empty content is dispatched as a click; a missing key_message extra
    // leads to no dispatch.
    if ((message != null) && (!TextUtils.isEmpty(message.getContent())))
    {
      String content = message.getContent();
      logger.debug("dispatcherMiPush() called with: receiver message   =  " + content);
      if (TextUtils.isEmpty(content))
      {
        logger.debug("dispatcherMiPush() content is null ");
        return;
      }
      PushDispatcher.getInstance().dispatchClicked(context, content, DPushType.XIAOMI_PUSH.getId());
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage commandMessage)
  {
    logger.debug("MIPush onCommandResult: " + commandMessage);
    String str = commandMessage.getCommand();
    List<String> arguments = commandMessage.getCommandArguments();
    // Only a register command with result code 0 is handled, and its first argument is taken as
    // the registration id.
    if (("register".equals(str)) && (commandMessage.getResultCode() == 0L))
    {
      this.regId = arguments.get(0);
      if (TextUtils.isEmpty(this.regId))
        return;
      String savedRegId = PushPrefs.getString(context, "xiaomi_key");
      // The value compared, saved and uploaded comes from MiPushUtils.getRegId, not from the
      // command argument. For example, a saved abc and a current xyz store and upload xyz, while
      // equal values skip both steps.
      if ((TextUtils.isEmpty(savedRegId)) || (!savedRegId.equals(MiPushUtils.getRegId(context))))
      {
        PushPrefs.putString(context, "xiaomi_key", MiPushUtils.getRegId(context));
        logger.debug("MIPush save regid: " + MiPushUtils.getRegId(context));
        // The upload reads the id back from PushPrefs, so it sends exactly the value just stored.
        PushUploader.upload(context, new PushTokenEntry("brand_id", PushPrefs.getString(context, "xiaomi_key")));
      }
    }
  }

  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message)
  {
    super.onNotificationMessageArrived(context, message);
    logger.debug("MIPush onNotificationMessageArrived: " + message);
    // A null message or empty content is logged and ignored, so this callback never dispatches an
    // empty payload.
    if ((message == null) || (TextUtils.isEmpty(message.getContent())))
    {
      logger.debug("MIPush onNotificationMessageArrived content is null");
      return;
    }
    PushDispatcher.getInstance().dispatchArrived(context, message.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message)
  {
    super.onNotificationMessageClicked(context, message);
    logger.debug("MIPush onNotificationMessageClicked: " + message);
    if ((message == null) || (TextUtils.isEmpty(message.getContent())))
    {
      logger.debug("MIPush onNotificationMessageClicked content is null");
      return;
    }
    PushDispatcher.getInstance().dispatchClicked(context, message.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message)
  {
    super.onReceivePassThroughMessage(context, message);
    logger.debug("MIPush onReceivePassThroughMessage: " + message);
    if ((message == null) || (TextUtils.isEmpty(message.getContent())))
    {
      logger.debug("MIPush onReceivePassThroughMessage content is null");
      return;
    }
    PushDispatcher.getInstance().dispatchPassThrough(context, message.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage)
  {
    super.onReceiveRegisterResult(context, commandMessage);
    logger.debug("MIPush onReceiveRegisterResult: " + commandMessage);
    String str = commandMessage.getCommand();
    List<String> arguments = commandMessage.getCommandArguments();
    // A null or empty argument list yields null as the id instead of failing on get(0).
    String firstArgument = (arguments != null) && (arguments.size() > 0) ? arguments.get(0) : null;
    // Unlike onCommandResult, this callback only records regId and neither saves nor uploads it.
    if (("register".equals(str)) && (commandMessage.getResultCode() == 0L))
    {
      this.regId = firstArgument;
      logger.debug("MIPush onReceiveRegisterResult mRegId=" + this.regId);
    }
  }
}
