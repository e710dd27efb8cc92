/*
 * Confirm button of the insufficient-balance dialog. It closes the dialog and saves the order id
 * as both the return message and the sandbox url in the shared report parameters. It then pays
 * again, using the current amount as payMode.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 余额不足确定监听器。
 * 点击后记录参数、上报数据并继续支付。
 */
final class NotEnoughSureClick implements DialogInterface.OnClickListener {
    final PayFlowHandler handler;
    final String orderId;
    final String prepayId;
    final String keyword;

    NotEnoughSureClick(PayFlowHandler handler, String orderId, String prepayId, String keyword) {
        this.handler = handler;
        this.orderId = orderId;
        this.prepayId = prepayId;
        this.keyword = keyword;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ReportParams.getInstance().setReturnMsg(orderId);
        ReportParams.getInstance().setSandboxUrl(orderId);
        // payMode is assigned before the record and the pay call, so both use the amount just read
        // rather than the handler's old mode.
        handler.payMode = ReportParams.getInstance().getAmount();
        DataReportManager.getInstance().addRecordWithExtra(
            "sdk.notenough.sure", handler.payMode, null, String.valueOf(15), null);
        handler.pay(handler.payMode, prepayId, keyword, orderId, "", "");
    }
}
