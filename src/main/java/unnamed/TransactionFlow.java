/*
 * Runs one transaction request for the caller's PayCallbacks. launch sends at once when a token
 * and user id are stored. Otherwise it runs a key-change check whose success calls sendTransaction
 * and whose failure or cancel is reported under the key "transaction". The HTTP answer reaches the
 * same callbacks through TransactionCallback.
 */
package unnamed;

import android.content.Context;

import com.pay.http.APHttpHandle;
import com.pay.network.modle.APTransactionAns;
import com.pay.network.modle.APTransactionReq;

import java.util.HashMap;

public final class TransactionFlow
{
  /**
   * Package-visible so TransactionCallback and TransactionChangeKeyCallback can report through it.
   */
  PayCallbacks callback;
  private Context context;
  private TransactionFlowRequest request;

  public TransactionFlow(Context context, TransactionFlowRequest request, PayCallbacks callback)
  {
    this.context = context;
    this.request = request;
    this.callback = callback;
  }

  public void launch()
  {
    PayBuyController.logInfo("APTransactionFlow", "launch start");
    if ((0 < PayConfig.getInstance().getToken().length()) && (0 < PayConfig.getInstance().getUserId().length()))
    {
      PayBuyController.logInfo("APTransactionFlow", "launch not need changeKey");
      sendTransaction();
      return;
    }
    PayBuyController.logInfo("APTransactionFlow", "launch need changeKey");
    new PayStateLoader(this.context).startPayCheck(new TransactionChangeKeyCallback(this));
  }

  public void sendTransaction()
  {
    APTransactionReq netTask = new APTransactionReq();
    netTask.setHttpAns(new APTransactionAns(APHttpHandle.getIntanceHandel(), new TransactionCallback(this), new HashMap(), "transaction"));
    // Only the request's query field is sent, under the request key "transaction".
    netTask.startService(this.request.query);
  }
}
