package unnamed;

import com.tencent.qphone.base.util.QLog;

class GamePayResultCallback
  implements OpenServiceListener
{
  final GamePayPluginLogic host;
  final int payType;
  
  GamePayResultCallback(GamePayPluginLogic paramGamePayPluginLogic, int paramInt)
  {
    this.host = paramGamePayPluginLogic;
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
  public void onResult(PayResponse paramPayResponse)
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
    if (paramPayResponse != null)
    {
      i = paramPayResponse.errorCode;
      str1 = paramPayResponse.errorMsg;
      n = paramPayResponse.channel;
      m = paramPayResponse.step;
      k = paramPayResponse.subCode;
      j = paramPayResponse.resultCode;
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
