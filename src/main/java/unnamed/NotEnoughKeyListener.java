/*
 * When the back key is released on the dialog, records an insufficient-balance back-key event
 * tagged with the handler's payMode and the string 15.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 余额不足按键监听器。
 * 监听返回键，抬起时上报数据。
 */
final class NotEnoughKeyListener implements DialogInterface.OnKeyListener {
    final PayFlowHandler handler;

    NotEnoughKeyListener(PayFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DataReportManager.getInstance().addRecordWithExtra(
                "sdk.notenough.keyback", handler.payMode, null, String.valueOf(15), null);
        }
        // False keeps the event unconsumed, so the dialog's default back handling still runs after
        // the record.
        return false;
    }
}
