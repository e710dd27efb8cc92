package unnamed;

/** The key exchange before a buy: on success the order is requested, otherwise the pay ends. */
final class ChangeKeyListener implements ResultListener {
    final PayBuyController controller;

    ChangeKeyListener(PayBuyController controller) {
        this.controller = controller;
    }

    public void onSuccess(String responseMsg) {
        controller.requestOrder();
    }

    public void onFailure(int resultCode, String errorMsg) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showToast(controller.context, errorMsg);
        PayBuyController.reportFailure(-1, errorMsg);
    }

    public void onFinish() {
        UiCommonMethod.dismissWaitDialogs();
        PayBuyController.reportFailure(2, "");
    }
}
