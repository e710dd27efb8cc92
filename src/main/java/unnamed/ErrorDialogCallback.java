/*
 * Handles the error dialog. Cancel, back and dialog failure all dismiss wait dialogs. They report
 * 2 with the order id only when the handler's payMode is 1 or the error type is 1. Confirm resumes
 * the flow unless the error type is 1, in which case it does nothing at all.
 */
package unnamed;

/**
 * 错误弹窗回调。
 * 点击确定跳转到后续流程，其余情况关闭等待框并上报结果。
 */
final class ErrorDialogCallback implements RollBackFailListener {
    final PayFlowHandler handler;
    final int errorType;
    final String orderId;

    ErrorDialogCallback(PayFlowHandler handler, int errorType, String orderId) {
        this.handler = handler;
        this.errorType = errorType;
        this.orderId = orderId;
    }

    @Override
    public void onCancel() {
        UiCommonMethod.dismissWaitDialogs();
        // For example, payMode 0 with errorType 2 only dismisses the wait dialogs and reports
        // nothing.
        if (handler.payMode == 1 || errorType == 1) {
            PayBuyController.reportFailure(2, orderId);
        }
    }

    @Override
    public void onSure() {
        if (errorType != 1) {
            PayFlowHandler.proceed(handler);
        }
    }

    @Override
    public void onKeyBack() {
        UiCommonMethod.dismissWaitDialogs();
        if (handler.payMode == 1 || errorType == 1) {
            PayBuyController.reportFailure(2, orderId);
        }
    }

    @Override
    public void onFail() {
        UiCommonMethod.dismissWaitDialogs();
        if (handler.payMode == 1 || errorType == 1) {
            PayBuyController.reportFailure(2, orderId);
        }
    }
}
