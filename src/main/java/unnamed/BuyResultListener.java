/*
 * Connects one purchase step's result to the controller. Success asks the controller for an order.
 * Any failure is reported with -1 and its message, and code 20100 also first shows a toast with an
 * icon.
 */
package unnamed;

/**
 * 购买结果监听器。
 * 成功时请求订单，失败时上报结果。
 */
final class BuyResultListener implements ResultListener {
    final PayBuyController controller;

    BuyResultListener(PayBuyController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String message) {
        controller.requestOrder();
    }

    @Override
    public void onFailure(int code, String message) {
        if (code == 20100) {
            UiCommonMethod.showToastWithIcon(controller.context, "您的系统时间不正确，请修改", 0, true);
        }
        PayBuyController.reportFailure(-1, message);
    }

    @Override
    public void onFinish() {
    }
}
