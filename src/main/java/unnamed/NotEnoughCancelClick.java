/*
 * Cancel button of the insufficient-balance dialog: it closes the dialog and reports -1 with the
 * order id under two independent conditions.
 */
package unnamed;

import android.content.DialogInterface;

import app.pay.PayManager;

/**
 * 余额不足取消监听器。
 * 点击后关闭弹窗并上报失败结果。
 */
final class NotEnoughCancelClick implements DialogInterface.OnClickListener {
    final PayFlowHandler handler;
    final String orderId;

    NotEnoughCancelClick(PayFlowHandler handler, String orderId) {
        this.handler = handler;
        this.orderId = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (!PayManager.getInstance().launching) {
            PayBuyController.reportFailure(-1, orderId);
        }
        // This check is separate from the one above. With launching false, a non-empty signature
        // and payMode 1, the report is therefore made twice.
        if (ReportParams.getInstance().getSignature().length() != 0 && handler.payMode == 1) {
            PayBuyController.reportFailure(-1, orderId);
        }
    }
}
