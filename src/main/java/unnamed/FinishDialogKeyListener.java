/*
 * Back-key handler for the sign finish dialog: only on key release, so one press acts once, it
 * records the keyback event, cancels the dialog and has the owning WechatPaySdk finish signing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FinishDialogKeyListener implements DialogInterface.OnKeyListener {
    final WechatPaySdk owner;

    FinishDialogKeyListener(WechatPaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DataReportManager.getInstance().addRecordWithExtra(
                "sdk.sign.finishDialog.keyback",
                ReportParams.getInstance().getAmount(),
                null,
                null,
                null
            );
            dialog.cancel();
            owner.finishSign();
        }
        // Returning false leaves the key event unconsumed, so the dialog's own key handling still
        // runs.
        return false;
    }
}
