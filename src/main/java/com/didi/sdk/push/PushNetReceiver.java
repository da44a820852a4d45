/*
 * Broadcast receiver that forwards connectivity changes to the PushConnectionManager singleton. It
 * calls onNetworkConnected when NetworkUtil reports a usable network and onNetworkDisconnected
 * otherwise; any exception from either call is swallowed.
 */
package com.didi.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import sdk.core.push.client.PushConnectionManager;
import sdk.core.push.client.NetworkUtil;

public class PushNetReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      if (NetworkUtil.isNetworkAvailable(context))
        PushConnectionManager.getInstance().onNetworkConnected(context);
      else
        PushConnectionManager.getInstance().onNetworkDisconnected(context);
    }
    catch (Exception e)
    {
    }
  }
}
