package unnamed;

import com.tencent.qphone.base.util.QLog;

class PayResultCallback
  implements OpenServiceListener
{
  final PayPluginLogic host;
  final int payType;
  
  PayResultCallback(PayPluginLogic payPluginLogic, int paramInt)
  {
    this.host = payPluginLogic;
    this.payType = paramInt;
  }
  
  @Override
  public void onNeedLogin()
  {
    if (QLog.isColorLevel()) {
      QLog.e("Q.dorrario.pay.BasePayPluginLogic", 2, "PayGameNeedLogin");
    }
    // A login prompt is reported as result code 5, error code 0, and -1 for channel, step and sub
    // code.
    this.host.onPayResult(this.payType, 5, "", 0, -1, -1, -1, "pay need login");
  }
  
  @Override
  public void onResult(PayResponse payResponse)
  {
    String str1 = "";
    String str2 = "";
    int i = 0;
    // Without a response every numeric field stays -1 except error code, which stays 0.
    int j = -1;
    int k = -1;
    int m = -1;
    int n = -1;
    if (payResponse != null)
    {
      i = payResponse.errorCode;
      str1 = payResponse.errorMsg;
      m = payResponse.channel;
      k = payResponse.step;
      j = payResponse.subCode;
      n = payResponse.resultCode;
    }
    else
    {
      // Only the trailing note explains a null response.
      str2 = "payResp null";
    }
    this.host.onPayResult(this.payType, n, str1, i, m, k, j, str2);
  }
}
