/*
 * Receives the outcome of an emoji mall payment from the pay SDK and turns it into the arguments
 * of QvipPayBridgeActivity.onEmojimallPayResult, tagged with the stored invokerId. PayCallBack
 * copies the response's save number, channel, pay state and provide state, and reports the full
 * response to VACDReportUtil as one key=value string. It maps the SDK result code onto its own
 * small set of results: 0, 6 and -1. A null response yields -1 with default fields, and the
 * need-login signal yields result 5.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.qphone.base.util.QLog;

class QvipPayBridgeActivity$EmojimallPayCallBack
  implements IAPPayCallBack
{
  final QvipPayBridgeActivity activity;
  final int invokerId;
  
  QvipPayBridgeActivity$EmojimallPayCallBack(QvipPayBridgeActivity activity, int invokerId)
  {
    this.activity = activity;
    this.invokerId = invokerId;
  }
  
  public void PayCallBack(APPayResponseInfo responseInfo)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBhwRC6fkxBbgpoG1QXu+kC7b8ufXgRirOINqRSU2Y3q0dxaRMq5KoX7BXyOqjRtKvRPlwgmw/+lA3WtuKbE6VcA==");
    if (QLog.isColorLevel()) {
      QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameServiceCallBack");
    }
    // Defaults used when responseInfo is null: states and channel -1, save number 0.
    int payState = -1;
    int realSaveNum = 0;
    String resultDesc;
    int payChannel = -1;
    int provideState = -1;
    int payResult;
    if (responseInfo != null)
    {
      if (QLog.isColorLevel()) {
        QLog.i("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameServiceCallBackpay resultcode:" + responseInfo.resultCode);
      }
      // Example: resultCode 1 with resultMsg fail gives result:1,resultMsg:fail; a null message
      // shows up as the text null.
      resultDesc = new StringBuilder().append("result:").append(responseInfo.resultCode).append(",resultMsg:").append(responseInfo.resultMsg).toString();
      realSaveNum = responseInfo.realSaveNum;
      payChannel = responseInfo.payChannel;
      payState = responseInfo.payState;
      provideState = responseInfo.provideState;
      // Pairs are appended with no separator, so the payload reads like rc=0rm=okrsn=10pc=...,
      // with each key right after the previous value.
      StringBuilder reportBuilder = new StringBuilder();
      reportBuilder.append("rc=").append(responseInfo.resultCode);
      reportBuilder.append("rm=").append(responseInfo.resultMsg);
      reportBuilder.append("rsn=").append(responseInfo.realSaveNum);
      reportBuilder.append("pc=").append(responseInfo.payChannel);
      reportBuilder.append("ps=").append(responseInfo.payState);
      reportBuilder.append("pds=").append(responseInfo.provideState);
      reportBuilder.append("ei=").append(responseInfo.extendInfo);
      reportBuilder.append("pr1=").append(responseInfo.payReserve1);
      reportBuilder.append("pr2=").append(responseInfo.payReserve2);
      reportBuilder.append("pr3=").append(responseInfo.payReserve3);
      // Success is reported without a message; failures carry the raw result code and message.
      if (responseInfo.resultCode == 0) {
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", reportBuilder.toString(), 0, null);
      } else {
        VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", reportBuilder.toString(), responseInfo.resultCode, responseInfo.resultMsg);
      }
      // pay state 2 on success and result code 2 both map to 6
      if (responseInfo.resultCode == 0)
      {
        payResult = 0;
        // resultCode 0 with any other payState, for example 1, stays 0.
        if (responseInfo.payState == 2) {
          payResult = 6;
        }
      }
      else if (responseInfo.resultCode == 2)
      {
        payResult = 6;
      }
      else
      {
        // Every other code, for example 1 or -1, collapses to -1, so the original code survives
        // only in resultDesc and the report.
        payResult = -1;
      }
    }
    else
    {
      // resultDesc is assigned on only these two branches, and Java requires it to be set on both
      // before the call below.
      payResult = -1;
      resultDesc = "payResp null";
    }
    this.activity.onEmojimallPayResult(this.invokerId, payResult, realSaveNum, payChannel, payState, provideState, resultDesc);
  }
  
  public void PayNeedLogin()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4pYI748Kuu/Lky/m0HJNoBhwRC6fkxBbgpoG1QXu+kC7b8ufXgRirOINqRSU2Y3q3vg6/Il1CWGJsH3rHYNhUe");
    VACDReportUtil.a(com.dorrario.utils.DorraRioUtils.mReportSeq, null, "SDKcallback", null, 9000001, "PayNeedLogin");
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.QvipPayBridgeActivity", 2, "PayGameNeedLogin");
    }
    // Need-login is reported with code 9000001 first, then sent as result 5 with the same defaults
    // as a null response.
    this.activity.onEmojimallPayResult(this.invokerId, 5, 0, -1, -1, -1, "pay need login");
  }
}
