/*
 * Reacts to the buttons of the coupon-channel failure prompt. Every choice except neutral is
 * reported with SdkConfig's buy type as source, and only confirm then calls
 * APRecoChannelActivity.a with the stored channel name. Cancel and close send the same cancel
 * event, and neutral does nothing.
 */
package app.zalberia.ui;

import com.pay.ui.channel.APRecoChannelActivity;

/**
 * 点券渠道失败回调
 */
public final class CouponFailureCallback implements CouponCallback {
    final APRecoChannelActivity activity;
    /**
     * Channel name kept from construction and passed back to the page only on confirm.
     */
    final String channelName;

    public CouponFailureCallback(APRecoChannelActivity activity, String channelName) {
        this.activity = activity;
        this.channelName = channelName;
    }

    @Override
    public final void onCancel() {
        // 组件上报
        PayReporter reporter = PayReporter.getInstance();
        SdkConfig.getInstance();
        reporter.reportWithSource("sdk.couponchannelfail.cancel", SdkConfig.getBuyType());
    }

    @Override
    public final void onConfirm() {
        // 组件上报
        PayReporter reporter = PayReporter.getInstance();
        SdkConfig.getInstance();
        reporter.reportWithSource("sdk.couponchannelfail.confirm", SdkConfig.getBuyType());
        // The report is sent before the page call, so it goes out even if that call fails.
        APRecoChannelActivity.a(this.activity, this.channelName);
    }

    @Override
    public final void onClose() {
        // 组件上报
        PayReporter reporter = PayReporter.getInstance();
        SdkConfig.getInstance();
        reporter.reportWithSource("sdk.couponchannelfail.cancel", SdkConfig.getBuyType());
    }

    @Override
    public final void onNeutral() {

    }
}
