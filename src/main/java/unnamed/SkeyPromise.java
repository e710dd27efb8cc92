/*
 * Ticket callback that reports the outcome of an skey request to an optional handler as a message
 * with what 10, arg1 holding a status and obj holding the skey or an error text. Status 0 means
 * success, -3 a finished request without skey, -2 failure and -1 timeout. Every non-zero status is
 * also reported as a getSkeyErr event carrying the same code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.tools.ErrMsg;

public final class SkeyPromise
  implements WtTicketPromise
{
  final Handler handler;
  
  public SkeyPromise(Handler handler)
  {
    this.handler = handler;
  }
  
  public void Done(Ticket ticket)
  {
    String result = "";
    if ((ticket != null) && (ticket._sig != null))
    {
      // The raw signature bytes are decoded with the default charset to form the skey string.
      result = new String(ticket._sig);
      if (QLog.isColorLevel()) {
        QLog.i("WalletActivity", 2, "get skey done: skey != null ,handler is" + this.handler);
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.i("WalletActivity", 2, "get skey done: skey == null ,handler is" + this.handler);
    }
    int status;
    // Example: a ticket whose _sig is an empty array gives an empty string, so it is treated like
    // a missing ticket and sent with status -3 and a fixed error text.
    if (TextUtils.isEmpty(result))
    {
      result = "Done but skey is NULL";
      status = -3;
    }
    else
    {
      status = 0;
    }
    // A null handler only skips the message; the error report below still runs.
    if (this.handler != null) {
      Message.obtain(this.handler, 10, status, 0, result).sendToTarget();
    }
    if (status != 0) {
      DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -3, "", "", "", "");
    }
  }
  
  public void Failed(ErrMsg errMsg)
  {
    String message = "get skey failed" + errMsg.getMessage();
    if (QLog.isColorLevel()) {
      QLog.i("WalletActivity", 2, message);
    }
    if (this.handler != null) {
      Message.obtain(this.handler, 10, -2, 0, message).sendToTarget();
    }
    DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -2, "", "", "", "");
  }
  
  public void Timeout(ErrMsg errMsg)
  {
    String message = "get skey Timeout" + errMsg.getMessage();
    if (QLog.isColorLevel()) {
      QLog.i("WalletActivity", 2, message);
    }
    if (this.handler != null) {
      Message.obtain(this.handler, 10, -1, 0, message).sendToTarget();
    }
    DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -1, "", "", "", "");
  }
}
