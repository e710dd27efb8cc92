/*
 * Runnable that delivers a stored query result to a wallet callback when run, casting it to
 * TenPayInfo first. The result must therefore be a TenPayInfo or null, or the cast throws before
 * the callback is reached.
 */
package com.dorrario.activity;

import com.dorrario.data.TenPayInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$11
  implements Runnable
{
  final QvipPayWalletActivity activity;
  final QvipPayWalletActivity.CallBack callBack;
  final Object result;
  
  QvipPayWalletActivity$11(QvipPayWalletActivity paramQvipPayWalletActivity, QvipPayWalletActivity.CallBack paramCallBack, Object paramObject)
  {
    this.activity = paramQvipPayWalletActivity;
    this.callBack = paramCallBack;
    this.result = paramObject;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB+Eo2OWS/Vnzmpczl2AIfnTBT8y2KJvTspfZJWOl0veLBPJINXnpy5iwsJM1JTP8K6wbfBU2d9ageBOjnwfkGMkTe9vRf0mJ7LsIarWCOlUc=");
    this.callBack.onSuccess((TenPayInfo)this.result);
  }
}
