/*
 * Reacts to the result of a token request for APPayManager: success goes on to doSave with the
 * manager's current saveType, while failure or an invalid login dismisses the wait dialog.
 */
package com.pay.buyManager;

import com.pay.ui.common.APUICommonMethod;

final class GetTokenCallback implements IAPGetTokenCallBack {
    private APPayManager payManager;

    GetTokenCallback(APPayManager payManager2) {
        this.payManager = payManager2;
    }

    /**
     * The balance argument is unused, and the wait dialog is not dismissed on this path.
     */
    public final void onGetTokenSucc(String acountBalance) {
        this.payManager.doSave(this.payManager.saveType);
    }

    public final void onGetTokenFail(String errorMsg) {
        APUICommonMethod.dismissWaitDialog();
        APUICommonMethod.showToastAlert(this.payManager.context, errorMsg, null, true);
    }

    public final void onLoginValid() {
        APUICommonMethod.dismissWaitDialog();
        this.payManager.loginErrorProgress(4);
    }
}
