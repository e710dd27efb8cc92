/*
 * Key listener for a dialog that records an "sdk.notenough.keyback" event, with the processor's
 * report type and the pay type, when Back is released.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class NotEnoughKeyBackListener implements DialogInterface.OnKeyListener {
    final PayProcessor processor;
    final int payType;

    NotEnoughKeyBackListener(PayProcessor processor, int payType) {
        this.processor = processor;
        this.payType = payType;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // back key released
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DataReportManager instance = DataReportManager.getInstance();
            instance.addRecordWithExtra("sdk.notenough.keyback", this.processor.reportType, null, String.valueOf(this.payType), null);
        }
        // Returning false leaves the key unconsumed, so the dialog's own Back handling still runs.
        // The press half is ignored, so each Back press reports once.
        return false;
    }
}
