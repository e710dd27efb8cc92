/*
 * Turns the result of a ticket request into message 10 on the given handler, with arg1 as status
 * and obj as text. Status 0 carries the ticket's _sig bytes as a string, -3 means the ticket or
 * signature is missing or empty, -2 a failure and -1 a timeout. Every non-zero status is also
 * reported through DorraRioUtils.reportClickEvent as "getSkeyErr" with that status, and a null
 * handler skips only the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qphone.base.util.QLog;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.tools.ErrMsg;

final class SkeyTicketCallback
  implements WtTicketPromise
{
  final Handler handler;

  SkeyTicketCallback(Handler paramHandler)
  {
    handler = paramHandler;
  }

  public void Done(Ticket ticket)
  {
    String result = "";
    if ((ticket != null) && (ticket._sig != null))
    {
      // The bytes become text in the platform default charset.
      result = new String(ticket._sig);
      if (QLog.isColorLevel())
        QLog.i("WalletActivity", 2, "get skey done: skey != null ,handler is" + handler);
    }
    else if (QLog.isColorLevel())
    {
      QLog.i("WalletActivity", 2, "get skey done: skey == null ,handler is" + handler);
    }
    int status;
    // An empty _sig array gives an empty string, so it is treated like a missing one.
    if (TextUtils.isEmpty(result))
    {
      result = "Done but skey is NULL";
      status = -3;
    }
    else
    {
      status = 0;
    }
    if (handler != null)
      Message.obtain(handler, 10, status, 0, result).sendToTarget();
    if (status == -3)
      com.dorrario.utils.DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -3, "", "", "", "");
  }

  public void Failed(ErrMsg errMsg)
  {
    String message = "get skey failed,ErrMsg=" + errMsg;
    if (QLog.isColorLevel())
      QLog.i("WalletActivity", 2, message);
    if (handler != null)
      Message.obtain(handler, 10, -2, 0, message).sendToTarget();
    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -2, "", "", "", "");
  }

  public void Timeout(ErrMsg errMsg)
  {
    String message = "get skey Timeout,ErrMsg=" + errMsg;
    if (QLog.isColorLevel())
      QLog.i("WalletActivity", 2, message);
    if (handler != null)
      Message.obtain(handler, 10, -1, 0, message).sendToTarget();
    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "getSkeyErr", "wallet", 0, -1, "", "", "", "");
  }
}
