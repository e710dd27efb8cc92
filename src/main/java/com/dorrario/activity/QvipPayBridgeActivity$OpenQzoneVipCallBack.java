/*
 * Forwards the pay SDK outcome of opening a Qzone VIP to
 * QvipPayBridgeActivity.onOpenQzoneVipResult with the stored invokerId, passing each response
 * field as its own argument rather than as JSON. The result message has its backslashes doubled
 * first. Every failure uses result code -5, with states and channel -1, save number 0 and a fixed
 * message: a null response, an exception, or the need-login signal. Nothing is reported to
 * VACDReportUtil.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

class QvipPayBridgeActivity$OpenQzoneVipCallBack
  implements IAPPayCallBack
{
  final QvipPayBridgeActivity activity;
  final int invokerId;
  
  QvipPayBridgeActivity$OpenQzoneVipCallBack(QvipPayBridgeActivity activity, int invokerId)
  {
    this.activity = activity;
    this.invokerId = invokerId;
  }
  
  public void PayCallBack(APPayResponseInfo responseInfo)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBxVvLRo9glL3Scb3Xkh180cH27yXLJWGSDX/CVMXZhpFBi/IBQnmVHXjqEfZZRcz50l4xiJvkhSynEc0IVtGe6y4bEbnGCm0W");
    if (responseInfo != null)
    {
      try
      {
        String resultMsg = responseInfo.resultMsg;
        String escapedMsg;
        // A null or empty message passes through as it is; otherwise, for example, a\b becomes
        // a\\b.
        if ((resultMsg != null) && (resultMsg.length() > 0)) {
          escapedMsg = resultMsg.replace("\\", "\\\\");
        } else {
          escapedMsg = resultMsg;
        }
        int resultCode = responseInfo.resultCode;
        int payState = responseInfo.payState;
        int provideState = responseInfo.provideState;
        int realSaveNum = responseInfo.realSaveNum;
        int payChannel = responseInfo.payChannel;
        // Argument order is code, message, pay state, provide state, channel, then save number.
        this.activity.onOpenQzoneVipResult(this.invokerId, resultCode, escapedMsg, payState, provideState, payChannel, realSaveNum);
      }
      catch (Exception e)
      {
        if (QLog.isColorLevel()) {
          QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "open qzone vip openService result  exception");
        }
        // This also catches an exception thrown by the onOpenQzoneVipResult call above, which
        // leads to a second call, with -5.
        this.activity.onOpenQzoneVipResult(this.invokerId, -5, "open service exception", -1, -1, -1, 0);
        e.printStackTrace();
      }
    }
    else
    {
      if (QLog.isColorLevel()) {
        QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService payResponseInfo is null");
      }
      this.activity.onOpenQzoneVipResult(this.invokerId, -5, "open service payResponseInfo is null", -1, -1, -1, 0);
    }
  }
  
  public void PayNeedLogin()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBxVvLRo9glL3Scb3Xkh180cH27yXLJWGSDX/CVMXZhpFBi/IBQnmVHaQv/mRLwlmen+SV2mhptuc=");
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService auth login is error");
    }
    this.activity.onOpenQzoneVipResult(this.invokerId, -5, "openService auth login is error NeedLogin", -1, -1, -1, 0);
  }
}
