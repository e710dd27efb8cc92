/*
 * Holds the account identifiers for a balance query and, once the preceding step succeeds, sends
 * the balance request with them. The answer is handed to BalanceQueryNetCallback. Failure and
 * cancel both dismiss the activity's wait dialog and report status -1: failure with the given
 * message, cancel with a fixed text.
 */
package unnamed;

import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APGetAccBalanceAns;
import com.pay.network.modle.APGetAccBalanceReq;

import java.util.HashMap;

public final class BalanceQueryListener
  implements ResultListener
{
  final APBalanceSaveSuccActivity activity;
  final String openId;
  final String openKey;
  final String pf;
  final String pfKey;
  final String sessionId;
  final String sessionType;
  final String zoneId;

  public BalanceQueryListener(APBalanceSaveSuccActivity activity, String openId, String openKey, String sessionId, String sessionType, String pf, String pfKey, String zoneId)
  {
    this.activity = activity;
    this.openId = openId;
    this.openKey = openKey;
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.pf = pf;
    this.pfKey = pfKey;
    this.zoneId = zoneId;
  }

  @Override
  public void onFailure(int code, String message)
  {
    APBalanceSaveSuccActivity.getWaitDialog(activity).dismiss();
    PayBuyController.reportStatus(-1, message);
  }

  @Override
  public void onFinish()
  {
    APBalanceSaveSuccActivity.getWaitDialog(activity).dismiss();
    PayBuyController.reportStatus(-1, "查询余额取消");
  }

  @Override
  public void onSuccess(String result)
  {
    // The result string is not used; the request is built only from the stored fields.
    APGetAccBalanceReq request = new APGetAccBalanceReq();
    request.setHttpAns(new APGetAccBalanceAns(APHttpHandle.getIntanceHandel(), new BalanceQueryNetCallback(this), new HashMap(), "getAccBalance"));
    // The seven stored values go in constructor order, and the eighth argument is an empty string.
    request.startService(openId, openKey, sessionId, sessionType, pf, pfKey, zoneId, "");
  }
}
