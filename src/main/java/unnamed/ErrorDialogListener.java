package unnamed;

/**
 * The "coupon not usable" dialog before a month-service buy: confirm buys at the full price,
 * cancel and back end the pay as cancelled.
 */
final class ErrorDialogListener implements RollBackFailListener {
    final PayBuyController controller;
    final String extra;
    final int buyType;

    ErrorDialogListener(PayBuyController controller, String extra, int buyType) {
        this.controller = controller;
        this.extra = extra;
        this.buyType = buyType;
    }

    public void onSure() {
        DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.confirm", ReportParams.getInstance().getAmount(), null, null, extra);
        controller.dispatchBuy(buyType);
    }

    public void onCancel() {
        DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.cancel", ReportParams.getInstance().getAmount(), null, null, extra);
        PayBuyController.reportFailure(2, "");
    }

    public void onKeyBack() {
        onCancel();
    }

    public void onFail() {
        controller.dispatchBuy(buyType);
    }
}
