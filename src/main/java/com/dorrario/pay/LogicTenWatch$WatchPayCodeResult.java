/*
 * When the result code is neither 99998 nor 99999, wraps the returned Bundle in a CorpReq of type
 * 4. It sends that through DorraRioUtils.sendToMQQ and then tells the task's callback it is
 * complete.
 */
package com.dorrario.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;

import cooperation.qwallet.plugin.ipc.CorpReq;

import unnamed.WatchPayCodeAction;

public class LogicTenWatch$WatchPayCodeResult
  extends ResultReceiver
{
  final WatchPayCodeAction task;

  public LogicTenWatch$WatchPayCodeResult(WatchPayCodeAction task, Handler handler)
  {
    super(handler);
    this.task = task;
  }
  
  protected void onReceiveResult(int resultCode, Bundle data)
  {
    if ((resultCode != 99998) && (resultCode != 99999))
    {
      CorpReq req = new CorpReq();
      // corpReqType is a static field of CorpReq, so this assignment sets it for the class as a
      // whole rather than only on req.
      CorpReq.corpReqType = 4;
      req.data = data;
      DorraRioUtils.sendToMQQ(req);
      // onComplete runs only after sendToMQQ returns and receives none of the Bundle data.
      task.callback.onComplete();
    }
  }
}
