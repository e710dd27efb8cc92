/*
 * Receives the pay SDK's balance answer for queryQbData. Unless the presenter is destroyed, it
 * sums the two balances in the JSON body and sets the total on the view. Stop and error events are
 * only logged. A nonzero result code, an empty body or a JSON error leaves the shown amount
 * unchanged.
 */
package unnamed;

import com.pay.network.modle.APGetAccBalanceAns;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.tencent.qphone.base.util.QLog;

import org.json.JSONException;
import org.json.JSONObject;

class QbDataQueryCallback implements IAPHttpAnsObserver {
    
    /**
     * Show type passed in from the presenter; with 1, only a total larger than cachedBalance
     * replaces the shown amount.
     */
    final int showType;
    final BalancePresenter presenter;
    /**
     * The balance the view was just animated to, used as the lower bound when the show type is 1.
     */
    final long cachedBalance;
    
    QbDataQueryCallback(BalancePresenter presenter, int type, long cachedBalance) {
        this.presenter = presenter;
        this.showType = type;
        this.cachedBalance = cachedBalance;
    }
    
    @Override
    public void onStop(APBaseHttpAns result) {
        if(QLog.isColorLevel()) {
            QLog.i(BalancePresenter.TAG2, 2, "queryQbData onStop");
        }
    }
    
    @Override
    public void onFinish(APBaseHttpAns result) {
        if(QLog.isColorLevel()) {
            QLog.i(BalancePresenter.TAG2, 2, "queryQbData onFinish");
        }
        if(!presenter.isDestroyed()) {
            APGetAccBalanceAns netRequest = (APGetAccBalanceAns) result;
            if(netRequest.getResultCode() == 0) {
                try {
                    String responseBody = netRequest.getJsonContent();
                    if(responseBody != null && responseBody.length() > 0) {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        int qbBalance = jsonObject.getInt("qb_balance");
                        int qdBalance = jsonObject.getInt("qd_balance");
                        // Example: qb_balance 300 and qd_balance 50 give 350. With show type 1 and
                        // cachedBalance 400 it returns early; with show type 2 the view is set to
                        // 350.
                        long total = qbBalance + qdBalance;
                        if(showType == 1 && total <= cachedBalance) {
                            return;
                        }
                        String formatedStr;
                        // Whole hundreds use integer division and the rest use float division: 500
                        // gives "5" and 350 gives "3.5".
                        if(total % 100L == 0L) {
                            formatedStr = String.valueOf((qbBalance + qdBalance) / 100);
                        } else {
                            formatedStr = String.valueOf((qbBalance + qdBalance) / 100.0F);
                        }
                        String.format(presenter.activity.getString(2131497379), formatedStr);
                        String.format(presenter.activity.getString(2131497482), formatedStr);
                        presenter.view.setAmount(total);
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public void onError(APBaseHttpAns asyncresult) {
        if(QLog.isColorLevel()) {
            QLog.i(BalancePresenter.TAG2, 2, "queryQbData onError");
        }
    }
}
