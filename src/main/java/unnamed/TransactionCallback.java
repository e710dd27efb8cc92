package unnamed;

/**
 * Forwards the transaction result to the flow's callbacks; success casts the result to
 * TransactionRequest to read its extra.
 */
final class TransactionCallback
  implements PayCallback
{
  final TransactionFlow flow;

  TransactionCallback(TransactionFlow flow)
  {
    this.flow = flow;
  }

  @Override
  public void onCancel(AsyncResult asyncResult)
  {
    this.flow.callback.onCancel(asyncResult.getData());
  }

  @Override
  public void onSuccess(AsyncResult asyncResult)
  {
    TransactionRequest transactionRequest = (TransactionRequest)asyncResult;
    this.flow.callback.onSuccess(transactionRequest.getData(), transactionRequest.getExtra());
  }

  @Override
  public void onFailure(AsyncResult asyncResult)
  {
    this.flow.callback.onFailure(asyncResult.getData(), asyncResult.getCode(), asyncResult.getErrorMessage());
  }
}
