/*
 * Reports an "sdk.notenough.keyback" event when Back is released. Pay type 4 is mapped to the
 * extra value "16", and any other pay type is passed through as its own number.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NotEnoughSimpleKeyBackListener implements DialogInterface.OnKeyListener {
    final PayProcessor processor;
    final int payType;

    NotEnoughSimpleKeyBackListener(PayProcessor processor, int payType) {
        this.processor = processor;
        this.payType = payType;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // back key released
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Example: a payType of 4 is reported as "16", while a payType of 2 is reported as
            // "2".
            if (this.payType == 4) {
                DataReportManager instance = DataReportManager.getInstance();
                instance.addRecordWithExtra("sdk.notenough.keyback", this.processor.reportType, null, String.valueOf(16), null);
            } else {
                DataReportManager instance = DataReportManager.getInstance();
                instance.addRecordWithExtra("sdk.notenough.keyback", this.processor.reportType, null, String.valueOf(this.payType), null);
            }
        }
        // False lets the dialog run its own Back handling after the report.
        return false;
    }
}
