/*
 * Pay callback that ignores every pay response and, when login is needed, passes the activity's
 * application context, a fixed resource id and the stored offset to QQToast.
 */
package com.dorrario.data;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.dorrario.activity.BaseActivity;
import com.tencent.mobileqq.widget.QQToast;

final class RecommendsPayToastCallback
  implements IAPPayCallBack
{
  final BaseActivity baseActivity;
  final int toastOffset;

  RecommendsPayToastCallback(BaseActivity baseActivity, int toastOffset)
  {
    this.baseActivity = baseActivity;
    this.toastOffset = toastOffset;
  }
  
  public void PayCallBack(APPayResponseInfo info) {}
  
  public void PayNeedLogin()
  {
    QQToast.a(this.baseActivity.getApplicationContext(), 2131366466, 0).b(this.toastOffset);
  }
}
