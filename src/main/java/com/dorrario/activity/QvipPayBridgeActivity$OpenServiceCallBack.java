/*
 * Receives the outcome of an open-service payment from the pay SDK and forwards it to
 * QvipPayBridgeActivity.onOpenServiceResult, tagged with the invokerId and callbackSn it was built
 * with. PayCallBack serializes every response field into a JSON string, doubling the backslashes
 * in the result message. It reports the call under SDKcallback with DorraRioUtils.mReportSeq, then
 * passes both the raw result code and the JSON to the activity. A null response, an exception on
 * that path, and the need-login signal are each reported with their own code and answered with -1
 * and a fixed single-quoted message string.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

class QvipPayBridgeActivity$OpenServiceCallBack
  implements IAPPayCallBack
{
  final QvipPayBridgeActivity activity;
  final int invokerId;
  /**
   * Returned unchanged with every result, including failures.
   */
  final String callbackSn;
  
  QvipPayBridgeActivity$OpenServiceCallBack(QvipPayBridgeActivity activity, int invokerId, String callbackSn)
  {
    this.activity = activity;
    this.invokerId = invokerId;
    this.callbackSn = callbackSn;
  }
  
  /**
   * Reported with code 9000001 and no payload before the activity is told -1.
   */
  public void PayNeedLogin()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBTmTsVI/6QN61GoJeQoZED5u9DBkIyNl3afqTIiQSWZGpzSj2/DVOdp4rwPz+MVS9");
    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService auth login is error");
    }
    this.activity.onOpenServiceResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'openService auth login is error NeedLogin'}");
  }
  
  public void PayCallBack(APPayResponseInfo responseInfo)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBTmTsVI/6QN61GoJeQoZED5u9DBkIyNl3ZfZddwP1IkqZyUhs6JL1YwIP5EPZnm5vzVylVJNMNaieK8D8/jFUvQ==");
    // Taken before the null check; only the non-null branch uses it, as the report payload.
    String midasRsp = QvipPayBridgeActivity.cvtMidasRsp(responseInfo);
    if (responseInfo != null)
    {
      try
      {
        JSONObject resultJson = new JSONObject();
        String resultMsg = responseInfo.resultMsg;
        // backslashes are doubled before the message is put into the result json
        if ((resultMsg != null) && (resultMsg.length() > 0)) {
          // Example: a\b becomes a\\b, and JSONObject.toString escapes it again, leaving four
          // backslashes in the serialized text.
          resultMsg = resultMsg.replace("\\", "\\\\");
        }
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
          QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService result:" + resultJson.toString());
        }
        // Success is reported with code 0 and no message; any other code is reported with its
        // value and the raw, unescaped resultMsg.
        if (responseInfo.resultCode == 0) {
          VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, 0, null);
        } else {
          VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, responseInfo.resultCode, responseInfo.resultMsg);
        }
        // The JSON text passed here has the escaped message, while the report above carried the
        // raw one.
        this.activity.onOpenServiceResult(this.invokerId, this.callbackSn, responseInfo.resultCode, resultJson.toString());
      }
      catch (Exception e)
      {
        // Any exception in the try block, including one from onOpenServiceResult itself, is
        // reported with code 668807 and the exception message, then answered with -1.
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", midasRsp, 668807, e.getMessage());
        if (QLog.isColorLevel()) {
          QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService result json exception");
        }
        this.activity.onOpenServiceResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'openService result json exception'}");
        e.printStackTrace();
      }
    }
    else
    {
      // With no response the report carries a null payload along with code 668807.
      VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 668807, "payResponseInfo is null");
      if (QLog.isColorLevel()) {
        QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "openService payResponseInfo is null");
      }
      this.activity.onOpenServiceResult(this.invokerId, this.callbackSn, -1, "{'resultCode':-1,'resultMsg':'openService payResponseInfo is null'}");
    }
  }
}
