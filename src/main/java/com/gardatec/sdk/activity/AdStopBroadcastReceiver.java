package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.gardatec.sdk.SessionManager;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

/**
 * Closes the flow when a video report broadcast signals its end.
 */
final class AdStopBroadcastReceiver extends BroadcastReceiver
{
  final TenpayUtilActivity activity;

  AdStopBroadcastReceiver(TenpayUtilActivity paramTenpayUtilActivity)
  {
    this.activity = paramTenpayUtilActivity;
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str1 = paramIntent.getAction();
    Bundle localBundle;
    String str2;
    // Acts only on action "com.dorrario.report" with type 999, a "params" bundle and "from" equal
    // to "video".
    if ((str1 != null) && (str1.equals("com.dorrario.report")))
    {
      // A missing type reads as 0 and is ignored.
      int i = paramIntent.getIntExtra("type", 0);
      SdkLog.logInfo("onReceive type = " + i);
      if (999 == i)
      {
        localBundle = paramIntent.getBundleExtra("params");
        if (localBundle != null)
        {
          SdkLog.logInfo("onReceive bundle = " + localBundle.toString());
          str2 = localBundle.getString("from");
          // Does nothing once the activity is already finishing.
          if (!this.activity.isFinishing())
            if ("video".equals(str2))
            {
              // Notify the waiting caller that the end broadcast arrived
              Object localObject = SessionManager.getInstance().findReceiver((TenpayUtilActivity)this.activity.context);
              // If no receiver is registered, only the finish broadcast is sent.
              if (localObject != null)
              {
                Bundle localBundle1 = new Bundle();
                localBundle1.putString("retmsg", "收到结束广播");
                ((ResultReceiver)localObject).send(-1, localBundle1);
              }
              // ID 1 reaches every listening activity, not only this one.
              DisplayUtil.sendFinishBroadcast(this.activity.context, 1L);
            }
        }
      }
    }
  }
}
