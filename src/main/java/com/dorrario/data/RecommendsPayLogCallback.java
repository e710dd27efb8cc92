/*
 * Pay callback that, only at develop log level, logs each response's result code under the stored
 * tag; a login request is also logged, then reported through QQToast.
 */
package com.dorrario.data;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;

final class RecommendsPayLogCallback
  implements IAPPayCallBack
{
  final String tag;
  final BaseActivity baseActivity;
  final int toastOffset;

  RecommendsPayLogCallback(String tag, BaseActivity baseActivity, int toastOffset)
  {
    this.tag = tag;
    this.baseActivity = baseActivity;
    this.toastOffset = toastOffset;
  }
  
  public void PayCallBack(APPayResponseInfo info)
  {
    if (QLog.isDevelopLevel()) {
      QLog.i(this.tag, 4, "rechargeQb code:" + info.resultCode);
    }
  }
  
  public void PayNeedLogin()
  {
    if (QLog.isDevelopLevel()) {
      QLog.i(this.tag, 4, "rechargeQb auth login is error");
    }
    // Runs at any log level, with the same fixed resource id as the toast-only callback.
    QQToast.a(this.baseActivity.getApplicationContext(), 2131366466, 0).b(this.toastOffset);
  }
}
