/*
 * Receives the outcome of IpListManager's update request; only a finished response with result
 * code 0 stamps the update time, while stop and error events do nothing, leaving the timestamp
 * stale.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class IpUpdateCallback implements IAPHttpAnsObserver {
    final IpListManager ipManager;

    IpUpdateCallback(IpListManager manager) {
        ipManager = manager;
    }

    @Override
    public void onStop(APBaseHttpAns result) {
    }

    @Override
    public void onFinish(APBaseHttpAns result) {
        if (result.getResultCode() == 0) {
            PayBuyController.logInfo("APIPList", "update ip list succ");
            ipManager.recordUpdateTime();
        }
    }

    @Override
    public void onError(APBaseHttpAns result) {
    }
}
