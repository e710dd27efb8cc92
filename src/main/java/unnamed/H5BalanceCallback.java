/*
 * Observer for the balance request sent by H5BalanceLauncher.getBalance. Stop and error dismiss
 * the wait dialogs and report status -1. Finish opens the web page through launchH5 with the
 * result code. The exceptions are codes 1018, 1094 and 1099, which show a busy toast and report
 * -1.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class H5BalanceCallback
  implements IAPHttpAnsObserver
{
  final H5BalanceLauncher owner;

  H5BalanceCallback(H5BalanceLauncher launcher)
  {
    this.owner = launcher;
  }

  @Override
  public void onStop(APBaseHttpAns asyncResult)
  {
    PayBuyController.logInfo("APH5Balance", "getBalance onStop");
    UiCommonMethod.dismissWaitDialogs();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }

  @Override
  public void onFinish(APBaseHttpAns asyncResult)
  {
    PayBuyController.logInfo("APH5Balance", "getBalance onFinish, msg=" + asyncResult.toString());
    int code = asyncResult.getResultCode();
    switch (code)
    {
    default:
      // Any other non-zero code still opens the page; launchH5 then leaves out the balance
      // parameter, which it adds only for code 0.
      owner.launchH5(code);
      return;
    case 0:
      owner.launchH5(code);
      return;
    case 1018:
    case 1094:
    case 1099:
    }
    // server busy codes: show a toast instead of opening the page
    UiCommonMethod.dismissWaitDialogs();
    // The code is appended straight after the message text, so 1094 ends the toast with "1094".
    UiCommonMethod.showDefaultToast(owner.context, "系统繁忙,请稍后再试" + code, null, true);
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }

  @Override
  public void onError(APBaseHttpAns asyncResult)
  {
    PayBuyController.logInfo("APH5Balance", "getBalance onError, msg=" + asyncResult.toString());
    UiCommonMethod.dismissWaitDialogs();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }
}
