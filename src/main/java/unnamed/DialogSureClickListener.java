/*
 * Confirm-button handler for a rollback-failure dialog: it closes the dialog and calls onSure. It
 * records a sure event with the action code, prepay id and identity only when identity is
 * non-empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

final class DialogSureClickListener implements DialogInterface.OnClickListener {
    final RollBackFailListener listener;
    final String identity;
    final int actionCode;

    DialogSureClickListener(RollBackFailListener listener, String identity, int actionCode) {
        this.listener = listener;
        this.identity = identity;
        this.actionCode = actionCode;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        listener.onSure();
        if (!TextUtils.isEmpty(identity)) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.dialog.sure", actionCode, ReportParams.getInstance().getPrepayId(), "identy=" + identity, "");
        }
    }
}
