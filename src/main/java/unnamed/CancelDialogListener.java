package unnamed;

import android.content.Intent;

/**
 * The "order below the coupon's minimum" dialog: confirm goes on to the channel without the
 * coupon, cancel and back end the pay as cancelled.
 */
final class CancelDialogListener implements RollBackFailListener {
    final PayBuyController controller;
    final Intent intent;
    final String bindChannel;
    final long costTime;

    CancelDialogListener(PayBuyController controller, Intent intent, String bindChannel, long costTime) {
        this.controller = controller;
        this.intent = intent;
        this.bindChannel = bindChannel;
        this.costTime = costTime;
    }

    public void onSure() {
        DataReportManager.getInstance().addRecord("sdk.couponcheckfail.confirm", ReportParams.getInstance().getAmount());
        controller.dispatchPayChannel(intent, bindChannel, costTime);
    }

    public void onCancel() {
        DataReportManager.getInstance().addRecord("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount());
        PayBuyController.reportFailure(2, "");
    }

    public void onKeyBack() {
        onCancel();
    }

    public void onFail() {
        controller.dispatchPayChannel(intent, bindChannel, costTime);
    }
}
