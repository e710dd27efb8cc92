/*
 * Turns the game pay service's two callbacks into one onPayResult call on the host, tagged with
 * the payType fixed at construction. A login request and a missing response both still report, so
 * the host always gets a result.
 */
package unnamed;

import com.tencent.qphone.base.util.QLog;

class GamePayResultCallback
  implements OpenServiceListener
{
  final GamePayPluginLogic host;
  final int payType;
  
  GamePayResultCallback(GamePayPluginLogic gamePayPluginLogic, int payType)
  {
    this.host = gamePayPluginLogic;
    this.payType = payType;
  }
  
  @Override
  public void onNeedLogin()
  {
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameNeedLogin");
    }
    // Result code 5 marks the login case; the -1 values match the defaults a null response gives
    // in onResult.
    this.host.onPayResult(this.payType, 5, "", 0, -1, -1, -1, "pay need login");
  }
  
  @Override
  public void onResult(PayResponse payResponse)
  {
    // These defaults go out unchanged when payResponse is null, so the host sees resultCode -1,
    // errorCode 0 and an empty message.
    String errorMsg = "";
    int errorCode = 0;
    int resultCode = -1;
    int subCode = -1;
    int step = -1;
    int channel = -1;
    String note = "";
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
    // Argument order puts channel before step and subCode, unlike the order the fields are read.
    this.host.onPayResult(this.payType, resultCode, errorMsg, errorCode, channel, step, subCode, note);
  }
}
