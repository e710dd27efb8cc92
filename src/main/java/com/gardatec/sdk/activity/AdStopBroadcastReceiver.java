/*
 * Listens for "com.dorrario.report" broadcasts and handles a stop event from video. It sends
 * result code -1 with a "retmsg" bundle to the ResultReceiver that SessionManager finds for the
 * activity's context. It then passes 1L to DisplayUtil.sendFinishBroadcast.
 */
package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.SessionManager;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class AdStopBroadcastReceiver extends BroadcastReceiver
{
  final TenpayUtilActivity activity;

  AdStopBroadcastReceiver(TenpayUtilActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    Bundle params;
    String from;
    // Acts only on action "com.dorrario.report" with type 999, a "params" bundle and "from" equal
    // to "video".
    if ((action != null) && (action.equals("com.dorrario.report")))
    {
      // A missing "type" extra reads as 0, so it never matches 999.
      int type = intent.getIntExtra("type", 0);
      SdkLog.logInfo("onReceive type = " + type);
      if (999 == type)
      {
        params = intent.getBundleExtra("params");
        if (params != null)
        {
          SdkLog.logInfo("onReceive bundle = " + params.toString());
          from = params.getString("from");
          // An activity that is already finishing is skipped, so no result and no finish broadcast
          // are sent on its behalf.
          if (!this.activity.isFinishing())
            if ("video".equals(from))
            {
              // Notify the waiting caller that the end broadcast arrived
              Object receiver = SessionManager.getInstance().findReceiver((TenpayUtilActivity)this.activity.context);
              // findReceiver can return null when no caller is registered; the finish broadcast
              // below is still sent in that case.
              if (receiver != null)
              {
                Bundle result = new Bundle();
                result.putString("retmsg", "收到结束广播");
                ((ResultReceiver)receiver).send(-1, result);
              }
              DisplayUtil.sendFinishBroadcast(this.activity.context, 1L);
            }
        }
      }
    }
  }
}
