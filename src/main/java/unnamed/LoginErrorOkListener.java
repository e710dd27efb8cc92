/*
 * Click handler for the login error alert's button: cancels the dialog, then flushes
 * PayBuyController's report.
 */
package unnamed;

import android.content.DialogInterface;

final class LoginErrorOkListener implements DialogInterface.OnClickListener {
    LoginErrorOkListener(LoginManager loginManager) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PayBuyController.flushReport();
    }
}
