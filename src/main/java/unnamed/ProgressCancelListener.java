/*
 * When the progress dialog is cancelled, this cancels the pending network request. Unless
 * PayManager is still launching, it also logs the cancel and reports failure code 2 with an empty
 * message.
 */
package unnamed;

import android.content.DialogInterface;

import app.pay.PayManager;

import com.pay.http.APNetworkManager;

final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    public void onCancel(DialogInterface dialog) {
        APNetworkManager.cancelPreRequest();
        
        boolean isLaunching = PayManager.getInstance().launching;
        if (!isLaunching) {
            PayBuyController.logInfo("APCommonMethod", "progressdialog onCancel"); //$NON-NLS-1$
            PayBuyController.reportFailure(2, "");//$NON-NLS-1$
        }
    }
}
