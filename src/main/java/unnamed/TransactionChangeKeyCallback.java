/*
 * Listener for the key-change check started by TransactionFlow.launch. Success sends the
 * transaction, while failure and cancel go straight to the flow's callbacks under the key
 * "transaction".
 */
package unnamed;

final class TransactionChangeKeyCallback
  implements ResultListener
{
  final TransactionFlow flow;

  TransactionChangeKeyCallback(TransactionFlow flow)
  {
    this.flow = flow;
  }

  @Override
  public void onFailure(int code, String message)
  {
    PayBuyController.logInfo("APTransactionFlow", "launch changeKey Fail");
    flow.callback.onFailure("transaction", code, message);
  }

  @Override
  public void onFinish()
  {
    PayBuyController.logInfo("APTransactionFlow", "launch changeKey Cancel");
    this.flow.callback.onCancel("transaction");
  }

  @Override
  public void onSuccess(String result)
  {
    PayBuyController.logInfo("APTransactionFlow", "launch changeKey succ");
    this.flow.sendTransaction();
  }
}
