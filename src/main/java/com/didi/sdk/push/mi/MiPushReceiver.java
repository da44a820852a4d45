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
  public String regId;

  /**
   * The intent must be non-null because it is read without a check. Messages with no content are
   * dropped without logging.
   */
  public static void dispatchMiPush(Intent paramIntent, Context paramContext)
  {
    MiPushMessage localMessage = (MiPushMessage)paramIntent.getSerializableExtra("key_message");
    if ((localMessage != null) && (!TextUtils.isEmpty(localMessage.getContent())))
    {
      String content = localMessage.getContent();
      logger.debug("dispatcherMiPush() called with: receiver message   =  " + content);
      if (TextUtils.isEmpty(content))
      {
        logger.debug("dispatcherMiPush() content is null ");
        return;
      }
      PushDispatcher.getInstance().dispatchClicked(paramContext, content, DPushType.XIAOMI_PUSH.getId());
    }
  }

  @Override
  public void onCommandResult(Context paramContext, MiPushCommandMessage paramMiPushCommandMessage)
  {
    logger.debug("MIPush onCommandResult: " + paramMiPushCommandMessage);
    String str = paramMiPushCommandMessage.getCommand();
    List<String> arguments = paramMiPushCommandMessage.getCommandArguments();
    // Only a successful "register" command, with result code 0, touches the stored id.
    if (("register".equals(str)) && (paramMiPushCommandMessage.getResultCode() == 0L))
    {
      this.regId = arguments.get(0);
      if (TextUtils.isEmpty(this.regId))
        return;
      String savedRegId = PushPrefs.getString(paramContext, "xiaomi_key");
      // The comparison and the saved value both come from MiPushUtils.getRegId. The argument read
      // above only decides, by emptiness, whether to go on.
      if ((TextUtils.isEmpty(savedRegId)) || (!savedRegId.equals(MiPushUtils.getRegId(paramContext))))
      {
        PushPrefs.putString(paramContext, "xiaomi_key", MiPushUtils.getRegId(paramContext));
        logger.debug("MIPush save regid: " + MiPushUtils.getRegId(paramContext));
        // Uploads the value just stored under "xiaomi_key", sent with the name "brand_id".
        PushUploader.upload(paramContext, new PushTokenEntry("brand_id", PushPrefs.getString(paramContext, "xiaomi_key")));
      }
    }
  }

  @Override
  public void onNotificationMessageArrived(Context paramContext, MiPushMessage paramMiPushMessage)
  {
    super.onNotificationMessageArrived(paramContext, paramMiPushMessage);
    logger.debug("MIPush onNotificationMessageArrived: " + paramMiPushMessage);
    if ((paramMiPushMessage == null) || (TextUtils.isEmpty(paramMiPushMessage.getContent())))
    {
      logger.debug("MIPush onNotificationMessageArrived content is null");
      return;
    }
    // Arrival, click and pass-through each go to their own dispatcher entry, and all are tagged as
    // Xiaomi push.
    PushDispatcher.getInstance().dispatchArrived(paramContext, paramMiPushMessage.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onNotificationMessageClicked(Context paramContext, MiPushMessage paramMiPushMessage)
  {
    super.onNotificationMessageClicked(paramContext, paramMiPushMessage);
    logger.debug("MIPush onNotificationMessageClicked: " + paramMiPushMessage);
    if ((paramMiPushMessage == null) || (TextUtils.isEmpty(paramMiPushMessage.getContent())))
    {
      logger.debug("MIPush onNotificationMessageClicked content is null");
      return;
    }
    PushDispatcher.getInstance().dispatchClicked(paramContext, paramMiPushMessage.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onReceivePassThroughMessage(Context paramContext, MiPushMessage paramMiPushMessage)
  {
    super.onReceivePassThroughMessage(paramContext, paramMiPushMessage);
    logger.debug("MIPush onReceivePassThroughMessage: " + paramMiPushMessage);
    if ((paramMiPushMessage == null) || (TextUtils.isEmpty(paramMiPushMessage.getContent())))
    {
      logger.debug("MIPush onReceivePassThroughMessage content is null");
      return;
    }
    PushDispatcher.getInstance().dispatchPassThrough(paramContext, paramMiPushMessage.getContent(), DPushType.XIAOMI_PUSH.getId());
  }

  @Override
  public void onReceiveRegisterResult(Context paramContext, MiPushCommandMessage paramMiPushCommandMessage)
  {
    super.onReceiveRegisterResult(paramContext, paramMiPushCommandMessage);
    logger.debug("MIPush onReceiveRegisterResult: " + paramMiPushCommandMessage);
    String str = paramMiPushCommandMessage.getCommand();
    List<String> arguments = paramMiPushCommandMessage.getCommandArguments();
    // A null or empty argument list gives null instead of an exception.
    String firstArgument = (arguments != null) && (arguments.size() > 0) ? arguments.get(0) : null;
    if (("register".equals(str)) && (paramMiPushCommandMessage.getResultCode() == 0L))
    {
      // This only records regId. Saving and upload happen in onCommandResult.
      this.regId = firstArgument;
      logger.debug("MIPush onReceiveRegisterResult mRegId=" + this.regId);
    }
  }
}
