/*
 * Handles the answer to the buy-month request that BuyManager starts for action 4, and records how
 * long it took. onFinish calls the manager's successCallback on code 0, shows the session-expired
 * message dialog on 1018, and for any other code shows a toast and forwards the code and message
 * to payErrorCallBack. onFinish and onError both log a detailed record typed 4, with the account
 * type and the elapsed milliseconds since startTime. onStop only dismisses the wait dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

final class BuyMonthObserver implements IAPHttpAnsObserver {
    final BuyManager manager;
    /**
     * Set by BuyManager just before the request is created, so the reported time includes building
     * and sending the request.
     */
    final long startTime;

    BuyMonthObserver(BuyManager buyManager, long start) {
        this.manager = buyManager;
        this.startTime = start;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        BuyMonthRequest request = (BuyMonthRequest) ans;
        int resultCode = request.getResultCode();
        // As with the other purchase observers, the wait dialog is left open on success.
        if (resultCode == 0) {
            this.manager.successCallback.onSuccess();
        } else if (resultCode == 1018) {
            APUICommonMethod.dismissWaitDialog();
            this.manager.showMessageDialog("登录过期，请重新登录");
        } else {
            APUICommonMethod.dismissWaitDialog();
            String msg = request.getResultMessage();
            APUICommonMethod.showToastAlert(this.manager.context, msg, null, true);
            APCommMethod.payErrorCallBack(resultCode, msg);
        }
        long reqComplete = System.currentTimeMillis() - this.startTime;
        PayReporter instance = PayReporter.getInstance();
        AccountCache.getInstance();
        // The event key logged here is the same for every result code, with type 4 matching the
        // action that started the request.
        instance.addDetailedRecord("sdk.cgi.moilebuymoth.sucess", 4, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqComplete));
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        APUICommonMethod.showToastAlert(this.manager.context, ans.getErrorMessage(), null, true);
        // Network errors forward -1 with the result message, while the toast shows the error
        // message.
        APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
        long reqError = System.currentTimeMillis() - this.startTime;
        PayReporter instance = PayReporter.getInstance();
        AccountCache.getInstance();
        instance.addDetailedRecord("sdk.cgi.moilebuymoth.failure", 4, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqError));
    }
}
