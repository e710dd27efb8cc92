package unnamed;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Handles verification. Code 0 leaves the page; any other code, or a network failure, shows an
 * error and finishes the payment.
 */
public final class VerifyCallback implements PayCallback {
	final APHFPayActivity activity;

	public VerifyCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onSuccess(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResult zalbeRiaResult = (ZalbeRiaResult) asyncResult;
        // A null result only closes the wait dialog.
        if (zalbeRiaResult != null) {
            switch (zalbeRiaResult.getResultCode()) {
            case 0:
            	APHFPayActivity.exitPage(activity);
                break;
            default:
                String errorString = zalbeRiaResult.getErrorMsg();
                APHFPayActivity.showError(activity, errorString);
                APHFPayActivity.finishPay(activity);
            }
        }
    }

    @Override
    public void onFail(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
        APHFPayActivity.finishPay(activity);
    }

    @Override
    public void onException(AsyncResult asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
        APHFPayActivity.finishPay(activity);
    }
}
