/*
 * Coupon failure dialog callback for the channel screen: confirm records a confirm event and
 * continues with the stored channel through selectPayChannel, while cancel and dismiss record the
 * same cancel event.
 */
package unnamed;

import com.pay.ui.channel.APChannelActivity;

public final class CouponFailChannelDialogListener implements CouponCallback {

    final APChannelActivity activity;
    final ChannelInfo channel;

    public CouponFailChannelDialogListener(APChannelActivity activity, ChannelInfo channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onCancel() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onConfirm() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.confirm", ReportParams.getInstance().getAmount());
        // Unlike the coupon-expected confirm, no coupon reset or balance refresh runs before the
        // channel is selected.
        APChannelActivity.selectPayChannel(this.activity, this.channel);
    }

    @Override
    public void onDismiss() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onExtra() {
    }
}
