/*
 * Receives the pay-config outcome of the request started in PayManager.prepareSave. Success
 * continues with executeSave for the manager's stored action. Failure and session expiry both
 * reset the save state to 0 and dismiss the wait dialog, then show either a toast with the error
 * message or the session-expired dialog with errorType 4.
 */
package app.zalberia.ui;

import com.pay.ui.common.APUICommonMethod;

final class PayStatusAdapter implements PayStatusCallback {
    final PayManager manager;

    PayStatusAdapter(PayManager payManager) {
        this.manager = payManager;
    }

    @Override
    public final void onSuccess() {
        // The action is read from the manager when the answer arrives, so a payBy call made in the
        // meantime changes it.
        this.manager.executeSave(this.manager.action);
    }

    @Override
    public final void onFail(String errorMsg) {
        AccountCache.getInstance();
        AccountCache.setSaveState(0);
        APUICommonMethod.dismissWaitDialog();
        APUICommonMethod.showToastAlert(this.manager.context, errorMsg, null, true);
    }

    @Override
    public final void onSessionExpired() {
        AccountCache.getInstance();
        AccountCache.setSaveState(0);
        APUICommonMethod.dismissWaitDialog();
        this.manager.handleSessionExpired(4);
    }
}
