/*
 * Observes a buy-page request sent for MobileBuyManager. A stop only closes the wait dialogs. A
 * finish passes the answer and this callback's type to the manager's buy-response handler. An
 * error closes the dialogs, toasts the result message and reports failure code -1. Both finish and
 * error add a report record with the pay mode and the elapsed milliseconds.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class BuyPageCgiCallback implements IAPHttpAnsObserver {
    final MobileBuyManager controller;
    /**
     * Passed both to the manager's response handler and as the report type of the success and
     * failure records, so the handled type and the reported type always match.
     */
    final int type;
    final long startTime;

    BuyPageCgiCallback(MobileBuyManager controller, int type, long startTime) {
        this.controller = controller;
        this.type = type;
        this.startTime = startTime;
    }

    @Override
    public void onStop(APBaseHttpAns result) {
        UiCommonMethod.dismissWaitDialogs();
    }

    @Override
    public void onFinish(APBaseHttpAns result) {
        controller.handleBuyResponse(result, this.type);
        long costTime = System.currentTimeMillis() - startTime;
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.mobilebuypage.sucess", this.type, null,
                String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(costTime));
    }

    @Override
    public void onError(APBaseHttpAns result) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(controller.context, result.getResultMessage(), null, true);
        PayBuyController.reportFailure(-1, result.getErrorMessage());
        long costTime = System.currentTimeMillis() - startTime;
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.mobilebuypage.failure", this.type, null,
                String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(costTime));
    }
}
