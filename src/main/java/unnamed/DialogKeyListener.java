/*
 * Dismisses the dialog on a back-key release and reports failure code 2 with an empty message
 * through PayBuyController.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the upgrade offer ends the pay as cancelled. */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final PayBuyController controller;

    DialogKeyListener(PayBuyController controller) {
        this.controller = controller;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of the back key acts, so one press reports once. Returning true
        // consumes that event, and other keys return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            PayBuyController.reportFailure(2, "");
            return true;
        }
        return false;
    }
}
