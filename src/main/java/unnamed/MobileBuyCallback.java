/*
 * Receives the result of the goods query sent by MobileBuyManager.queryBuyInfo. It hands finished
 * responses to the manager and records success or failure with the pay mode and the time elapsed
 * since startTime. A stop only dismisses the wait dialogs.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class MobileBuyCallback implements IAPHttpAnsObserver {
    final MobileBuyManager manager;
    final long startTime;

    MobileBuyCallback(MobileBuyManager manager, long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    @Override
    public void onStop(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
    }

    @Override
    public void onFinish(APBaseHttpAns asyncResult) {
        this.manager.handleBuyPayResponse(asyncResult);
        // This is recorded after every onFinish. The elapsed value is now minus startTime in ms,
        // so sent at 1000 and finished at 1350 gives "350".
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.mobilebuygoods.sucess", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(System.currentTimeMillis() - this.startTime));
    }

    @Override
    public void onError(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(this.manager.context, asyncResult.getErrorMessage(), null, true);
        PayBuyController.reportFailure(-1, asyncResult.getResultMessage());
        DataReportManager.getInstance().addRecordWithExtra("sdk.cgi.mobilebuygoods.failure", 1, null, String.valueOf(PayConfig.getInstance().getPayMode()), String.valueOf(System.currentTimeMillis() - this.startTime));
    }
}
