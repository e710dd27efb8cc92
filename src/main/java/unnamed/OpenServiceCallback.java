/*
 * On the end of the web service flow, whether it finished or failed, forces the activity stack
 * clear and requests the balance; the failure response is passed along on error.
 */
package unnamed;

import com.pay.ui.payCenter.APOpenServiceWebActivity;

public final class OpenServiceCallback implements OpenServiceListener {
    public OpenServiceCallback(APOpenServiceWebActivity activity) {
    }

    @Override
    public void onFinish() {
        UiCommonMethod.setClearForced();
        UiCommonMethod.clearActivities();
        BalanceRequester.requestBalance();
    }

    @Override
    public void onError(PayResponse response) {
        UiCommonMethod.setClearForced();
        UiCommonMethod.clearActivities();
        BalanceRequester.requestBalance(response);
    }
}
