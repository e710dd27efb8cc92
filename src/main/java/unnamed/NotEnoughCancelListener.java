/*
 * Click handler for a dialog button. It records an "sdk.notenough.cancel" event, tagged with the
 * processor's report type and the pay type as a string, and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class NotEnoughCancelListener implements DialogInterface.OnClickListener {
    final PayProcessor processor;
    final int payType;

    NotEnoughCancelListener(PayProcessor processor, int payType) {
        this.processor = processor;
        this.payType = payType;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DataReportManager instance = DataReportManager.getInstance();
        instance.addRecordWithExtra("sdk.notenough.cancel", this.processor.reportType, null, String.valueOf(this.payType), null);
        dialogInterface.cancel();
    }
}
