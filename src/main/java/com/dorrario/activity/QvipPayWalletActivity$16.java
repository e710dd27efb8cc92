package com.dorrario.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$16
  extends ResultReceiver
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$16(QvipPayWalletActivity paramQvipPayWalletActivity, Handler paramHandler)
  {
    super(paramHandler);
    this.activity = paramQvipPayWalletActivity;
  }
  
  protected void onReceiveResult(int paramInt, Bundle paramBundle)
  {
    PreciseLogCat_raven.getInstance().trace(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBBMLAdGsbhSk8J62GKRCPZBo4XTY81sUMHdAW+FXWCMM7NgMqNQrVRZ+Boo+A/9DnSIA+2BBdcBeXoeisgJhWIA==");
    super.onReceiveResult(paramInt, paramBundle);
    // Result code 99999 is dropped. Otherwise the shared handler sees the result before the
    // activity uploads it.
    if (paramInt != 99999)
    {
      DorraRioUtils.handleTenpayResult(paramInt, paramBundle);
      this.activity.uploadData(paramInt, paramBundle);
    }
  }
}
