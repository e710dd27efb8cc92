/*
 * Observes a buy request sent for MobileBuyManager. A stopped request only closes the wait
 * dialogs, and a finished one is handed to the manager's goods-response handler. An error closes
 * the dialogs, toasts the result message and reports failure code -1. Finished and failed requests
 * both add a report record with type 4, the current pay mode and the elapsed time.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class BuyMonthCgiCallback implements IAPHttpAnsObserver {
    final MobileBuyManager controller;
    /**
     * Reference time in milliseconds supplied by the caller. It is subtracted from the current
     * time to give the reported cost; for example, 1000 here and a finish at 1350 report "350".
     */
    final long startTime;

    BuyMonthCgiCallback(MobileBuyManager controller, long startTime) {
        this.controller = controller;
        this.startTime = startTime;
    }

    @Override
    public void onStop(APBaseHttpAns result) {
        UiCommonMethod.dismissWaitDialogs();
    }

    @Override
    public void onFinish(APBaseHttpAns result) {
        controller.handleBuyGoodsResponse(result);
        long costTime = System.currentTimeMillis() - startTime;
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.moilebuymoth.sucess", 4, null,
                String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(costTime));
    }

    @Override
    public void onError(APBaseHttpAns result) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(controller.context, result.getResultMessage(), null, true);
        PayBuyController.reportFailure(-1, result.getErrorMessage());
        long costTime = System.currentTimeMillis() - startTime;
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.moilebuymoth.failure", 4, null,
                String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(costTime));
    }
}
