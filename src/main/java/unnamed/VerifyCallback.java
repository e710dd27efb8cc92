/*
 * Handles the answer to a verification request for APHFPayActivity. Code 0 leaves the page through
 * exitPage, while any other code shows the answer's error message and finishes the pay. A network
 * error or stop also finishes the pay after its toast, so only a null answer leaves the pay open.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.channel.APHFPayActivity;

public final class VerifyCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public VerifyCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onFinish(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResult zalbeRiaResult = (ZalbeRiaResult) asyncResult;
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
    public void onError(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
        APHFPayActivity.finishPay(activity);
    }

    @Override
    public void onStop(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
        APHFPayActivity.finishPay(activity);
    }
}
