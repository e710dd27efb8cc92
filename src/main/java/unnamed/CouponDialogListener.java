package unnamed;

/**
 * The "channel takes no coupon" dialog before the express pay: confirm pays through the channel at
 * the full price, cancel and back end the pay as cancelled.
 */
final class CouponDialogListener implements RollBackFailListener {
    final PayBuyController controller;
    final int buyType;
    final String channel;

    CouponDialogListener(PayBuyController controller, int buyType, String channel) {
        this.controller = controller;
        this.buyType = buyType;
        this.channel = channel;
    }

    public void onSure() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.confirm", ReportParams.getInstance().getAmount());
        controller.payByChannel(buyType, channel);
    }

    public void onCancel() {
        DataReportManager.getInstance().addRecord("sdk.couponchannelfail.cancel", ReportParams.getInstance().getAmount());
        UiCommonMethod.dismissWaitDialogs();
        PayBuyController.reportFailure(2, "");
    }

    public void onKeyBack() {
        onCancel();
    }

    public void onFail() {
        controller.payByChannel(buyType, channel);
    }
}
