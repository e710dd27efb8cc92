/*
 * Handles the reply to a Tenpay data query that arrives through this ResultReceiver. It drops
 * result codes 99999 and 99998 silently. For code 0 it parses the Bundle's "retmsg" string into a
 * TenPayInfo. For every other result it posts a LogicQueryTenpayData$1$1 to the UI handler,
 * carrying the parsed info or null; the logic field hands the owning LogicQueryTenpayData on to
 * that runnable.
 */
package com.dorrario.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.app.ThreadManager;

import org.json.JSONObject;

import unnamed.LogicQueryTenpayData;

public class LogicQueryTenpayData$1
  extends ResultReceiver
{
  final LogicQueryTenpayData logic;

  public LogicQueryTenpayData$1(LogicQueryTenpayData logic, Handler handler)
  {
    super(handler);
    this.logic = logic;
  }
  
  protected void onReceiveResult(int resultCode, Bundle bundle)
  {
    super.onReceiveResult(resultCode, bundle);
    if ((resultCode != 99999) && (resultCode != 99998))
    {
      String retmsg = null;
      if (bundle != null) {
        retmsg = bundle.getString("retmsg");
      }
      TenPayInfo info = null;
      if ((resultCode == 0) && (retmsg != null)) {
        try
        {
          JSONObject json = new JSONObject(retmsg);
          info = TenPayInfo.fromJson(json);
        }
        catch (Exception e)
        {
          // A malformed retmsg is only printed. info stays null and the UI post below still
          // happens, so the receiving side must treat null as failure.
          e.printStackTrace();
        }
      }
      ThreadManager.getUIHandler().post(new LogicQueryTenpayData$1$1(this, info));
    }
  }
}
