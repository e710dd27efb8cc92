package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APTransactionAns;

/**
 * Forwards the transaction result to the flow's callbacks under the request key "transaction";
 * success hands on the flow JSON of the answer (APTransactionAns).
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
    this.flow.callback.onCancel(asyncResult.getHttpReqKey());
  }

  @Override
  public void onFinish(APBaseHttpAns asyncResult)
  {
    APTransactionAns transactionAns = (APTransactionAns)asyncResult;
    this.flow.callback.onSuccess(transactionAns.getHttpReqKey(), transactionAns.getTransactionJson());
  }

  @Override
  public void onError(APBaseHttpAns asyncResult)
  {
    this.flow.callback.onFailure(asyncResult.getHttpReqKey(), asyncResult.getResultCode(), asyncResult.getErrorMessage());
  }
}
