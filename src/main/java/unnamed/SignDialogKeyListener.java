/*
 * Back-key handler for the sign dialog that matches its cancel button: only on back-key release it
 * records the keyback event, cancels the dialog, clears activities and has the owner send result 8
 * with -1.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SignDialogKeyListener implements DialogInterface.OnKeyListener {
    final WechatPaySdk owner;

    SignDialogKeyListener(WechatPaySdk sdk) {
        this.owner = sdk;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            DataReportManager.getInstance().addRecordWithExtra(
                "sdk.sign.dialog.keyback",
                ReportParams.getInstance().getAmount(),
                null,
                null,
                null
            );
            dialog.cancel();
            UiCommonMethod.clearActivities();
            owner.sendResult(8, -1);
        }
        // False leaves the key event unconsumed.
        return false;
    }
}
