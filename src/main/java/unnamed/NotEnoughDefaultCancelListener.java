/*
 * Cancel handler that reports the fixed extra value "15" instead of a pay type, then cancels the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NotEnoughDefaultCancelListener implements DialogInterface.OnClickListener {
    final PayProcessor processor;

    NotEnoughDefaultCancelListener(PayProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Emptied first because PayController, for pay mode 4, sends any non-empty return message
        // in place of the stored channel.
        ReportParams.getInstance().setReturnMsg("");
        DataReportManager instance = DataReportManager.getInstance();
        instance.addRecordWithExtra("sdk.notenough.cancel", this.processor.reportType, null, String.valueOf(15), null);
        dialogInterface.cancel();
    }
}
