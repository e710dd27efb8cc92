package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

/**
 * Forwards the transaction result to the flow's callbacks; success casts the result to
 * TransactionRequest to read its extra.
 */
final class TransactionCallback
  implements IAPHttpAnsObserver
{
  final TransactionFlow flow;

  TransactionCallback(TransactionFlow flow)
  {
    this.flow = flow;
  }

  @Override
  public void onStop(APBaseHttpAns asyncResult)
  {
    this.flow.callback.onCancel(asyncResult.getData());
  }

  @Override
  public void onFinish(APBaseHttpAns asyncResult)
  {
    TransactionRequest transactionRequest = (TransactionRequest)asyncResult;
    this.flow.callback.onSuccess(transactionRequest.getData(), transactionRequest.getExtra());
  }

  @Override
  public void onError(APBaseHttpAns asyncResult)
  {
    this.flow.callback.onFailure(asyncResult.getData(), asyncResult.getCode(), asyncResult.getErrorMessage());
  }
}
