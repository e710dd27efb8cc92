/*
 * Confirm-button handler that records an "sdk.notenough.sure" event and cancels the dialog. Pay
 * type 4 is reported as "16" and any other pay type as itself, the same mapping the simple
 * Back-key listener uses.
 */
package unnamed;

import android.content.DialogInterface;

final class NotEnoughSimpleSureListener implements DialogInterface.OnClickListener {
    final PayProcessor processor;
    final int payType;

    NotEnoughSimpleSureListener(PayProcessor processor, int payType) {
        this.processor = processor;
        this.payType = payType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.payType == 4) {
            DataReportManager instance = DataReportManager.getInstance();
            instance.addRecordWithExtra("sdk.notenough.sure", this.processor.reportType, null, String.valueOf(16), null);
        } else {
            DataReportManager instance = DataReportManager.getInstance();
            instance.addRecordWithExtra("sdk.notenough.sure", this.processor.reportType, null, String.valueOf(this.payType), null);
        }
        // Runs after either branch, so the dialog closes only once the event is recorded.
        dialogInterface.cancel();
    }
}
