/*
 * Receives the outcome of a buyGoods payment from the pay SDK through IAPPayCallBack and forwards
 * it to the owning QvipPayBridgeActivity through onBuyGoodsResult, tagged with the invokerId and
 * callbackSn it was built with. PayCallBack packs the SDK response fields into a JSON string and
 * reports the call through VACDReportUtil under the step SDKcallback with
 * DorraRioUtils.mReportSeq. It then hands the result code and the JSON to the activity. A null
 * response, an exception while building the result, and the SDK's need-login signal still reach
 * onBuyGoodsResult, with code -1 and a fixed message.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

class QvipPayBridgeActivity$BuyGoodsCallBack
  implements IAPPayCallBack
{
  final QvipPayBridgeActivity activity;
  final int invokerId;
  /**
   * Opaque serial, passed back unchanged with every result, including failures.
   */
  final String callbackSn;
  
  QvipPayBridgeActivity$BuyGoodsCallBack(QvipPayBridgeActivity activity, int invokerId, String callbackSn)
  {
    this.activity = activity;
    this.invokerId = invokerId;
    this.callbackSn = callbackSn;
  }
  
  public void PayCallBack(APPayResponseInfo responseInfo)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBtTbaj4atN1JkMrv26OvUjLEg8IFKgvwmOh1skf1amed46hH2WUXM+dJeMYib5IUspxHNCFbRnusuGxG5xgptFg==");
    // Taken before the null check, so it is computed even when responseInfo is null; only the
    // non-null branch uses the returned text, as the report payload.
    String midasRsp = QvipPayBridgeActivity.cvtMidasRsp(responseInfo);
    if (responseInfo != null)
    {
      try
      {
        String resultMsg = responseInfo.resultMsg;
        // backslashes are doubled before the message is put into the result json
        if ((resultMsg != null) && (resultMsg.length() > 0)) {
          // Example: a message a\b becomes a\\b here, and JSONObject.toString then escapes each
          // backslash again, so the serialized result holds four backslashes in a row.
          resultMsg = resultMsg.replace("\\", "\\\\");
        }
        JSONObject resultJson = new JSONObject();
        resultJson.put("resultCode", responseInfo.resultCode);
        resultJson.put("realSaveNum", responseInfo.realSaveNum);
        resultJson.put("payChannel", responseInfo.payChannel);
        resultJson.put("payState", responseInfo.payState);
        resultJson.put("provideState", responseInfo.provideState);
        resultJson.put("resultMsg", resultMsg);
        resultJson.put("extendInfo", responseInfo.extendInfo);
        resultJson.put("payReserve1", responseInfo.payReserve1);
        resultJson.put("payReserve2", responseInfo.payReserve2);
        resultJson.put("payReserve3", responseInfo.payReserve3);
        if (QLog.isColorLevel()) {
          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result:" + resultJson.toString());
        }
        // Success is reported with code 0 and no message; any other code is reported with its own
        // value and the raw, unescaped resultMsg.
        if (responseInfo.resultCode == 0) {
          VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, 0, null);
        } else {
          VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, responseInfo.resultCode, responseInfo.resultMsg);
        }
        // The result code is passed on its own next to the JSON text, which carries the escaped
        // message.
        this.activity.onBuyGoodsResult(this.invokerId, this.callbackSn, responseInfo.resultCode, resultJson.toString());
      }
      catch (Exception e)
      {
        // Any exception in the try block, including one thrown by onBuyGoodsResult itself, is
        // reported with code 668807 and the exception message, then answered with -1 and a fixed
        // message.
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, 668807, e.getMessage());
        if (QLog.isColorLevel()) {
          QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods result json exception:" + e.getMessage());
        }
        this.activity.onBuyGoodsResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'buyGoods result json exception'}");
        e.printStackTrace();
      }
    }
    else
    {
      // With no response there is nothing to serialize, so the report carries a null payload along
      // with code 668807.
      VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 668807, "payResponseInfo is null");
      if (QLog.isColorLevel()) {
        QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods payResponseInfo is null");
      }
      this.activity.onBuyGoodsResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'buyGoods payResponseInfo is null'}");
    }
  }
  
  public void PayNeedLogin()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBtTbaj4atN1JkMrv26OvUjLEg8IFKgvwmOh1skf1ameekL/5kS8JZnp/kldpoabbn");
    // The need-login signal is reported with code 9000001 and no payload, then answered like a
    // failure with resultCode -1.
    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "buyGoods auth login is error");
    }
    this.activity.onBuyGoodsResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'buyGoods auth login is error NeedLogin'}");
  }
}
