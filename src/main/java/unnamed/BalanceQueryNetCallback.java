package unnamed;

import com.pay.account.APBalanceSaveSuccActivity;

import app.pay.PayManager;

/**
 * Result of the balance query started by BalanceQueryListener; every outcome dismisses the wait
 * dialog first.
 */
final class BalanceQueryNetCallback
  implements PayCallback
{
  final BalanceQueryListener request;

  BalanceQueryNetCallback(BalanceQueryListener listener)
  {
    this.request = listener;
  }

  @Override
  public void onCancel(AsyncResult asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getMessage());
  }

  @Override
  public void onSuccess(AsyncResult asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    // The launching flag is set before the activity is told the save succeeded.
    PayManager.getInstance().launching = true;
    APBalanceSaveSuccActivity.onBalanceSaved(request.activity);
  }

  @Override
  public void onFailure(AsyncResult asyncResult)
  {
    APBalanceSaveSuccActivity.getWaitDialog(request.activity).dismiss();
    PayBuyController.reportStatus(-1, asyncResult.getMessage());
  }
}
