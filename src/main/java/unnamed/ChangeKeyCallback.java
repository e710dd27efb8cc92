/*
 * Listener for the key-change check that H5BalanceLauncher runs when no token or user id is
 * stored. Success continues with the launcher's getBalance, while failure or cancel dismisses the
 * wait dialogs and reports status -1.
 */
package unnamed;

final class ChangeKeyCallback
  implements ResultListener
{
  final H5BalanceLauncher owner;

  ChangeKeyCallback(H5BalanceLauncher launcher)
  {
    this.owner = launcher;
  }

  @Override
  public void onFailure(int code, String message)
  {
    PayBuyController.logInfo("APH5Balance", "launch changeKey Fail");
    UiCommonMethod.dismissWaitDialogs();
    PayBuyController.reportStatus(-1, message);
  }

  @Override
  public void onFinish()
  {
    PayBuyController.logInfo("APH5Balance", "launch changeKey Cancel");
    UiCommonMethod.dismissWaitDialogs();
    PayBuyController.reportStatus(-1, "查询余额取消");
  }

  @Override
  public void onSuccess(String result)
  {
    PayBuyController.logInfo("APH5Balance", "launch changeKey succ");
    this.owner.getBalance();
  }
}
