/*
 * Back-key counterpart of DialogCancelClickListener; it calls onKeyBack and records a keyback
 * event with the same fields.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

final class DialogKeyBackListener implements DialogInterface.OnKeyListener {
    final RollBackFailListener listener;
    final String identity;
    final int actionCode;

    DialogKeyBackListener(RollBackFailListener listener, String identity, int actionCode) {
        this.listener = listener;
        this.identity = identity;
        this.actionCode = actionCode;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the key release acts, so one press cancels the dialog and records the event
            // once.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dialog.cancel();
                listener.onKeyBack();
                if (!TextUtils.isEmpty(identity)) {
                    DataReportManager.getInstance().addRecordWithExtra("sdk.dialog.keyback", actionCode, ReportParams.getInstance().getPrepayId(), "identy=" + identity, "");
                }
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling also
        // runs.
        return false;
    }
}
