/*
 * Observer for the balance request sent by BalanceQueryListener; it reaches the activity through
 * that listener. Every outcome first dismisses the wait dialog. Stop and error report status -1
 * with the answer's message, while finish sets the manager's launching flag and calls
 * onBalanceSaved.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.account.APBalanceSaveSuccActivity;

import app.pay.PayManager;

final class BalanceQueryNetCallback
  implements IAPHttpAnsObserver
{
  final BalanceQueryListener request;

  BalanceQueryNetCallback(BalanceQueryListener listener)
  {
    this.request = listener;
  }

  @Override
  public void onStop(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }

  @Override
  public void onFinish(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    // The flag is set before onBalanceSaved runs, so that call already sees it as true.
    PayManager.getInstance().launching = true;
    APBalanceSaveSuccActivity.onBalanceSaved(request.activity);
  }

  @Override
  public void onError(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }
}
