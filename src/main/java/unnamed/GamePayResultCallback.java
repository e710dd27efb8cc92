package unnamed;

import com.tencent.qphone.base.util.QLog;

class GamePayResultCallback
  implements OpenServiceListener
{
  final GamePayPluginLogic host;
  final int payType;
  
  GamePayResultCallback(GamePayPluginLogic gamePayPluginLogic, int paramInt)
  {
    this.host = gamePayPluginLogic;
    this.payType = paramInt;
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
    String str1 = "";
    int i = 0;
    // Without a response every numeric field stays -1 except error code, which stays 0, and the
    // message stays empty.
    int j = -1;
    int k = -1;
    int m = -1;
    int n = -1;
    String str2 = "";
    if (payResponse != null)
    {
      i = payResponse.errorCode;
      str1 = payResponse.errorMsg;
      n = payResponse.channel;
      m = payResponse.step;
      k = payResponse.subCode;
      j = payResponse.resultCode;
    }
    else
    {
      str2 = "payResp null";
    }
    // Host arguments run result code, error message, error code, channel, step, sub code, then a
    // note set only for a null response.
    this.host.onPayResult(this.payType, j, str1, i, n, m, k, str2);
  }
}
