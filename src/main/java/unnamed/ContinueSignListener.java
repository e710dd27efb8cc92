/*
 * Dialog click handler that records the 'sdk.sign.finishDialog.continue' event with ReportParams'
 * amount and then has the owning WechatPaySdk open its WeChat webview for the order id and key
 * captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

final class ContinueSignListener implements DialogInterface.OnClickListener {
    final String orderId;
    final String orderKey;
    final WechatPaySdk owner;

    ContinueSignListener(WechatPaySdk sdk, String orderId, String orderKey) {
        this.owner = sdk;
        this.orderId = orderId;
        this.orderKey = orderKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataReportManager.getInstance().addRecordWithExtra(
            "sdk.sign.finishDialog.continue",
            ReportParams.getInstance().getAmount(),
            null,
            null,
            null
        );
        owner.openWxWebview(orderId, orderKey);
    }
}
