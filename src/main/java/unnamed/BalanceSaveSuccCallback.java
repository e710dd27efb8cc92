/*
 * Observer for a balance HTTP answer that holds the save-success activity directly. Every outcome
 * dismisses its wait dialog. Stop and error report status -1 with the answer's message, while
 * finish sets the manager's launching flag before calling onBalanceSaved.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.account.APBalanceSaveSuccActivity;

import app.pay.PayManager;

public final class BalanceSaveSuccCallback
  implements IAPHttpAnsObserver
{
  final APBalanceSaveSuccActivity activity;

  public BalanceSaveSuccCallback(APBalanceSaveSuccActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStop(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }

  @Override
  public void onFinish(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(activity).dismiss();
    PayManager.getInstance().launching = true;
    APBalanceSaveSuccActivity.onBalanceSaved(activity);
  }

  @Override
  public void onError(APBaseHttpAns asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getResultMessage());
  }
}
