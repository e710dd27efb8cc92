/*
 * Coupon dialog callback for the channel screen: cancel and dismiss only report, while confirm
 * drops the coupon state and continues with the channel chosen before the dialog appeared.
 */
package unnamed;

import com.pay.ui.channel.APChannelActivity;

public final class CouponExpectedDialogListener implements CouponCallback {

    final APChannelActivity activity;
    final ChannelInfo channel;

    public CouponExpectedDialogListener(APChannelActivity activity, ChannelInfo channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onCancel() {
        DataReportManager.getInstance().addRecord("sdk.couponcallbackexpected.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onConfirm() {
        DataReportManager.getInstance().addRecord("sdk.couponcallbackexpected.confirm", ReportParams.getInstance().getAmount());
        // The reset comes first, so the balance refresh and the channel selection both run after
        // the coupon state is cleared.
        CouponManager.getInstance().reset();
        this.activity.refreshBalance();
        APChannelActivity.selectPayChannel(this.activity, this.channel);
    }

    @Override
    public void onDismiss() {
        // Dismissal records the same cancel event as onCancel, so the reports do not tell the two
        // apart.
        DataReportManager.getInstance().addRecord("sdk.couponcallbackexpected.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onExtra() {
    }
}
