/*
 * Dismisses the wait dialog on every outcome of a save request: a finished answer goes to
 * APSaveManager.onSaveAnswer, a stopped one only closes the dialog, and an error goes to
 * saveCallBack and a toast.
 */
package com.pay.buyManager;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.ui.common.APUICommonMethod;

final class SaveHttpObserver implements IAPHttpAnsObserver {
    private APSaveManager saveManager;

    SaveHttpObserver(APSaveManager saveManager2) {
        this.saveManager = saveManager2;
    }

    public final void onFinish(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        APSaveManager.onSaveAnswer(this.saveManager, ans);
    }

    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }

    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        this.saveManager.saveCallBack.onSaveFail(ans, ans.getErrorMessage());
        APUICommonMethod.showToastAlert(this.saveManager.context, ans.getErrorMessage(), null, true);
        // With an express value set and a channel other than 1 or 2, the activity is popped and
        // the pay error uses the result message rather than the error message.
        if (APDataInterface.singleton().getPayExpress().length() != 0 && this.saveManager.channel != 1 && this.saveManager.channel != 2) {
            APUICommonMethod.popActivity();
            APCommMethod.payErrorCallBack(-1, ans.getResultMessage());
        }
    }
}
