/*
 * Back-key listener for the insufficient-balance dialog. On key release it reports -1 with the
 * order id under the same two independent conditions as the cancel button, so both reports may
 * fire.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.pay.PayManager;

/**
 * 余额不足返回键监听器。
 * 返回键抬起时上报失败结果。
 */
final class NotEnoughKeyBackListener implements DialogInterface.OnKeyListener {
    final PayFlowHandler handler;
    final String orderId;

    NotEnoughKeyBackListener(PayFlowHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 and 1 are the platform's KEYCODE_BACK and ACTION_UP values. Only the release of the
        // back key counts, so each back press reports once and the key-down event is ignored.
        if (keyCode == 4 && event.getAction() == 1) {
            if (!PayManager.getInstance().launching) {
                PayBuyController.reportFailure(-1, orderId);
            }
            if (ReportParams.getInstance().getSignature().length() != 0 && handler.payMode == 1) {
                PayBuyController.reportFailure(-1, orderId);
            }
        }
        // Returning false leaves the event unconsumed, so the dialog's own back-key handling still
        // runs.
        return false;
    }
}
