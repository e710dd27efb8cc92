/*
 * Confirm handler for the sign dialog: records the 'sdk.sign.dialog.sure' event, cancels the
 * dialog, then starts WeChat signing for the stored order id and key with the owner's fromType and
 * callType, read at click time rather than at construction.
 */
package unnamed;

import android.content.DialogInterface;

final class SignDialogSureListener implements DialogInterface.OnClickListener {
    final String orderId;
    final String orderKey;
    final WechatPaySdk owner;

    SignDialogSureListener(WechatPaySdk sdk, String orderId, String orderKey) {
        this.owner = sdk;
        this.orderId = orderId;
        this.orderKey = orderKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataReportManager.getInstance().addRecordWithExtra(
            "sdk.sign.dialog.sure",
            ReportParams.getInstance().getAmount(),
            null,
            null,
            null
        );
        dialog.cancel();
        owner.prepareWechatSign(orderId, orderKey, owner.fromType, owner.callType);
    }
}
