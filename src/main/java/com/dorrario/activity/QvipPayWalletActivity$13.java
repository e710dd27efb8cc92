/*
 * Receives the result of the pay code flow. Code 99999 is ignored. Code 99998 keeps the result
 * bundle and starts the public account and advertisement queries, whose answers return to the
 * activity's handler as messages 12 and 13. Any other code first settles a recommended public
 * account: it records a cancel when the account was not chosen, or sends a tick request when it
 * was. It then passes the result to the activity's own handling.
 */
package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.data.PayManager;
import com.dorrario.data.PayPucAccManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.ipc.TickReq;

class QvipPayWalletActivity$13
  extends ResultReceiver
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$13(QvipPayWalletActivity paramQvipPayWalletActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramQvipPayWalletActivity;
  }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBBMLAdGsbhSk8J62GKRCPZBo4XTY81sUMHdAW+FXWCMM7NgMqNQrVRZ+Boo+A/9DnSIA+2BBdcBeXoeisgJhWIA==");
    if (QLog.isColorLevel()) {
      QLog.i("QvipPayWalletActivity", 2, System.currentTimeMillis() + "gotoPayCode.onReceiveResult resultCode:" + paramInt);
    }
    super.onReceiveResult(paramInt, paramBundle);
    if (paramInt == 99999) {
      return;
    }
    if (paramInt == 99998)
    {
      // The saved bundle is what handler messages 12 and 13 and the public account image listener
      // later read.
      this.activity.mQueryFromPaySuccess = paramBundle;
      PayPucAccManager.queryPubAcc(paramBundle, this.activity.getExecutorService(), this.activity.getOutActivity(), this.activity.mHandler, 12);
      PayManager.query(paramBundle, this.activity.getExecutorService(), this.activity.mHandler, 13);
      return;
    }
    boolean bool = paramBundle.getBoolean("isPubAccChoosed", false);
    // A missing item or a zero puin means no account was recommended, so neither a cancel record
    // nor a tick is sent.
    if ((this.activity.mPubAccItem != null) && (this.activity.mPubAccItem.puin != 0L))
    {
      if (!bool)
      {
        PayPucAccManager.addCancelRecord(this.activity.getExecutorService(), this.activity.getOutActivity(), DorraRioUtils.getUin(), this.activity.mPubAccItem);
      }
      else
      {
        TickReq localTickReq = new TickReq();
        localTickReq.tickType = 3;
        localTickReq.pubAccUin = ("" + this.activity.mPubAccItem.puin);
        DorraRioUtils.sendToMQQ(localTickReq);
      }
    }
    this.activity.handleReceiveResult(paramInt, paramBundle);
  }
}
