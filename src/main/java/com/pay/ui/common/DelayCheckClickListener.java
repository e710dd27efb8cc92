/*
 * Handles the button on the delayed-result screen. Channel 6 in the "send" state with save type 4
 * only reports an acknowledgement and closes the screen. Otherwise it shows the wait dialog,
 * reports a check event and sends a status query for the channel's order. Channel 6 queries by HF
 * order ID and channel 5 by Tel order ID, with the activity's queryObserver receiving the answer.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.http.APNetworkManager;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class DelayCheckClickListener
  implements View.OnClickListener
{
  private APInternalResultActivity activity;

  DelayCheckClickListener(APInternalResultActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // payState is null-checked before equals, so a null state goes to the query branch rather than
    // throwing.
    if ((activity.channel == 6) && (activity.payState != null) && (activity.payState.equals("send")) && (activity.saveType == 4))
    {
      APDataReportManager.getInstance().insertData("sdk.delay.iknow", activity.saveType, APDataInterface.singleton().getTokenId(), "6", null);
      activity.close();
    }
    else
    {
      APUICommonMethod.showWaitDialog(activity, "正在查询支付结果");
      APDataReportManager.getInstance().insertData("sdk.delay.check", activity.saveType, APDataInterface.singleton().getTokenId(), "6", null);
      if (activity.channel == 6)
      {
        String str = APDataInterface.singleton().getHfOrderID();
        APNetworkManager.getInstance().queryHFStatus(str, activity.queryObserver);
      }
      else if (activity.channel == 5)
      {
        String str = APDataInterface.singleton().getTelOrderID();
        APNetworkManager.getInstance().queryMcardStatus(str, activity.queryObserver);
      }
    }
  }
}
