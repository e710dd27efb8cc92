/*
 * Relays pay service callbacks to PayPluginLogic.onPayResult, always passing the payType it was
 * built with. A login request is reported as result code 5. A null response still produces a
 * report, with resultCode -1 and the note "payResp null".
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

class PayResultCallback
  implements OpenServiceListener
{
  final PayPluginLogic host;
  final int payType;
  
  PayResultCallback(PayPluginLogic payPluginLogic, int payType)
  {
    this.host = payPluginLogic;
    this.payType = payType;
  }
  
  @Override
  public void onNeedLogin()
  {
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameNeedLogin");
    }
    this.host.onPayResult(this.payType, 5, "", 0, -1, -1, -1, "pay need login");
  }
  
  @Override
  public void onResult(PayResponse payResponse)
  {
    String errorMsg = "";
    String note = "";
    int errorCode = 0;
    int subCode = -1;
    int step = -1;
    int channel = -1;
    // Each of these values reaches the host as is when payResponse is null.
    int resultCode = -1;
    if (payResponse != null)
    {
      errorCode = payResponse.errorCode;
      errorMsg = payResponse.errorMsg;
      channel = payResponse.channel;
      step = payResponse.step;
      subCode = payResponse.subCode;
      resultCode = payResponse.resultCode;
    }
    else
    {
      note = "payResp null";
    }
    // Host arguments run channel, step, subCode, which differs from the order the fields were
    // copied.
    this.host.onPayResult(this.payType, resultCode, errorMsg, errorCode, channel, step, subCode, note);
  }
}
