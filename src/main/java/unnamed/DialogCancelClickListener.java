/*
 * Cancel-button handler for a rollback-failure dialog: it closes the dialog and tells the
 * listener. It then records a cancel event with the action code, prepay id and identity, skipping
 * the record when identity is null or empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final RollBackFailListener listener;
    final String identity;
    final int actionCode;

    DialogCancelClickListener(RollBackFailListener listener, String identity, int actionCode) {
        this.listener = listener;
        this.identity = identity;
        this.actionCode = actionCode;
    }

    public void onClick(DialogInterface dialogActivity, int which) {
        dialogActivity.cancel();
        listener.onCancel();
        if (!TextUtils.isEmpty(identity)) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.dialog.cancel", actionCode, ReportParams.getInstance().getPrepayId(), "identy=" + identity, "");
        }

    }
}
