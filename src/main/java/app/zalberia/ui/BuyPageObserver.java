/*
 * Handles the answer to the buy-page request that BuyManager.startBuyPage starts for actions 0, 2
 * and 3. onFinish calls the manager's successCallback on code 0, shows the session-expired message
 * dialog on 1018, and otherwise shows a toast and forwards the code to payErrorCallBack. Both
 * onFinish and onError log a detailed record whose type is the action that started the page,
 * together with the account type and the elapsed milliseconds. onStop only dismisses the wait
 * dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

final class BuyPageObserver implements IAPHttpAnsObserver {
    final BuyManager manager;
    /**
     * Holds the action that started the page (0, 2 or 3); it is used only as the type of the
     * report records.
     */
    final int payType;
    final long startTime;

    BuyPageObserver(BuyManager buyManager, int type, long start) {
        this.manager = buyManager;
        this.payType = type;
        this.startTime = start;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        BuyPageRequest request = (BuyPageRequest) ans;
        int resultCode = request.getResultCode();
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
        // For example, a page started with action 2 logs its record with type 2.
        int result = this.payType;
        AccountCache.getInstance();
        instance.addDetailedRecord("sdk.cgi.mobilebuypage.sucess", result, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqComplete));
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        APUICommonMethod.showToastAlert(this.manager.context, ans.getErrorMessage(), null, true);
        APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
        // Elapsed time is measured from the same start time that BuyManager passed in, so the
        // success and failure records are comparable.
        long reqError = System.currentTimeMillis() - this.startTime;
        PayReporter instance = PayReporter.getInstance();
        int result = this.payType;
        AccountCache.getInstance();
        instance.addDetailedRecord("sdk.cgi.mobilebuypage.failure", result, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqError));
    }
}
