/*
 * Handles the answer to the buy-goods request that BuyManager.startAction starts for action 1, and
 * records how long it took. onFinish branches on the result code. Code 0 calls the manager's
 * successCallback, 1018 shows the session-expired message dialog, and any other code shows a toast
 * with the server message and forwards the code to payErrorCallBack. onFinish and onError both log
 * a detailed record with the account type and the elapsed milliseconds since startTime. onStop
 * only dismisses the wait dialog.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

final class BuyGoodsObserver implements IAPHttpAnsObserver {
    final BuyManager manager;
    /**
     * Taken just before the request is built; for example, a start of 1000 and a finish at 1350
     * report the string "350".
     */
    final long startTime;

    BuyGoodsObserver(BuyManager buyManager, long start) {
        this.manager = buyManager;
        this.startTime = start;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        BuyGoodsRequest request = (BuyGoodsRequest) ans;
        int resultCode = request.getResultCode();
        // The success branch does not dismiss the wait dialog here, unlike the other two branches.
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
        // Every answer that reaches onFinish logs this same event key with type 1, whatever its
        // result code.
        instance.addDetailedRecord("sdk.cgi.mobilebuygoods.sucess", 1, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqComplete));
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        APUICommonMethod.showToastAlert(this.manager.context, ans.getErrorMessage(), null, true);
        // Network-level errors always forward code -1 and pass the result message, while the toast
        // above shows the error message.
        APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
        long reqError = System.currentTimeMillis() - this.startTime;
        PayReporter instance = PayReporter.getInstance();
        AccountCache.getInstance();
        instance.addDetailedRecord("sdk.cgi.mobilebuygoods.failure", 1, null, String.valueOf(AccountCache.getAccountType()), String.valueOf(reqError));
    }
}
