/*
 * Forwards the pay SDK outcome of opening a VeltaDex VIP to
 * QvipPayBridgeActivity.onOpenVeltaDexVipResult with the stored invokerId, copying save number,
 * channel, pay state and provide state from the response. Nothing is reported to VACDReportUtil
 * here. A null response is sent as resultCode -1, with channel and states -1, save number 0 and
 * the description payResp null; on the normal path the description stays empty. The need-login
 * signal is sent as resultCode 5 with the same defaults and the text pay need login.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

/**
 * Passes the SDK response to onOpenVeltaDexVipResult and leaves the result code as it is.
 */
class QvipPayBridgeActivity$OpenVeltaDexVipCallBack
  implements IAPPayCallBack
{
  final QvipPayBridgeActivity activity;
  final int invokerId;
  
  QvipPayBridgeActivity$OpenVeltaDexVipCallBack(QvipPayBridgeActivity activity, int invokerId)
  {
    this.activity = activity;
    this.invokerId = invokerId;
  }
  
  public void PayCallBack(APPayResponseInfo responseInfo)
  {
    int provideState = -1;
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBxVvLRo9glL3FqWtsdqZZMJXcSBntK10Y/mCwrvYLNVPnDQ8bfehneigqHYRrLhHrNO03gLYXfnYs8cATN4XaK3nMvNEh3sO6W99WzFTNNLM=");
    int realSaveNum = 0;
    String resultDesc = "";
    int payChannel;
    int payState;
    int resultCode;
    if (responseInfo != null)
    {
      realSaveNum = responseInfo.realSaveNum;
      payChannel = responseInfo.payChannel;
      payState = responseInfo.payState;
      provideState = responseInfo.provideState;
      resultCode = responseInfo.resultCode;
    }
    else
    {
      resultDesc = "payResp null";
      payState = -1;
      payChannel = -1;
      resultCode = -1;
    }
    this.activity.onOpenVeltaDexVipResult(this.invokerId, resultCode, realSaveNum, payChannel, payState, provideState, resultDesc);
  }
  
  public void PayNeedLogin()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBxVvLRo9glL3FqWtsdqZZMJXcSBntK10Y/mCwrvYLNVPnDQ8bfehneigqHYRrLhHr3KtjAVPZuQ0WbC/Gygfg2A==");
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
    }
    this.activity.onOpenVeltaDexVipResult(this.invokerId, 5, 0, -1, -1, -1, "pay need login");
  }
}
