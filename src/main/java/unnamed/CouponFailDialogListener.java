/*
 * Coupon failure dialog callback for APRecoChannelActivity, recording the same event names as the
 * channel screen's failure callback.
 */
package unnamed;

import com.pay.ui.channel.APRecoChannelActivity;

public final class CouponFailDialogListener implements CouponCallback {

    final APRecoChannelActivity activity;
    final String channelKey;

    public CouponFailDialogListener(APRecoChannelActivity activity, String channelKey) {
        this.activity = activity;
        this.channelKey = channelKey;
    }

    @Override
    public void onCancel() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onConfirm() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.confirm", ReportParams.getInstance().getAmount());
        // Confirm pays at once with the stored channel key; cancel and dismiss both record
        // couponchannelfail.cancel and take no further action.
        APRecoChannelActivity.payWithChannel(this.activity, this.channelKey);
    }

    @Override
    public void onDismiss() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
    }

    @Override
    public void onExtra() {
    }
}
