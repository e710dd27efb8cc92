package unnamed;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Handles a query result. Code 0 does nothing further; any other code shows the error and finishes
 * the payment.
 */
public final class QueryResultCallback implements PayCallback {
    final APHFPayActivity activity;

    public QueryResultCallback(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResult zalbeRiaResult = (ZalbeRiaResult) asyncResult;
        if (zalbeRiaResult != null) {
            switch (zalbeRiaResult.getResultCode()) {
            case 0:
                break;
            default:
                String errorMessage = zalbeRiaResult.getErrorMsg();
                APHFPayActivity.showError(activity, errorMessage);
                APHFPayActivity.finishPay(activity);
            }
        }
    }

    @Override
    public void onFail(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
    }

    @Override
    public void onException(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
    }
}
