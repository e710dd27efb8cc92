/*
 * Handles the answer to an order request for APHFPayActivity. Every callback first dismisses the
 * wait dialogs, and an error or stop only shows a network toast. Code 0 stores the token and
 * starts the normal or SMS pay path according to the activity's pay mode. Any other code resets
 * ReportParams' pay mode to 0 and starts the normal path, while a null answer does nothing
 * further.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.channel.APHFPayActivity;

public final class PayOrderCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;
	
	public PayOrderCallback(APHFPayActivity activity) {
		this.activity = activity;
	}
    
	@Override
    public void onFinish(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResult zalbeRiaResult = (ZalbeRiaResult) asyncResult;
        if (zalbeRiaResult != null) {
            switch (zalbeRiaResult.getResultCode()) {
            case 0:
                APHFPayActivity.setPayToken(activity, zalbeRiaResult.getToken());
                // The pay mode is reported before the payType 4 branch may change it, so
                // ReportParams keeps the mode as it was when the answer arrived.
                ReportParams.getInstance().setPayMode(APHFPayActivity.getPayMode(activity));
                if (activity.payType == 4) {
                    // Only in pay mode 1 are the card info and order id taken from this answer.
                    // Verify flag "1" keeps mode 1, and any other value drops it to 0.
                    if (APHFPayActivity.getPayMode(activity) == 1) {
                        APHFPayActivity.setCardInfo(activity, zalbeRiaResult.getCardInfo());
                        if ("1".equals(ReportParams.getInstance().getVerifyFlag()))
                            APHFPayActivity.setPayMode(activity, 1);
                        else
                            APHFPayActivity.setPayMode(activity, 0);
                        APHFPayActivity.setOrderId(activity, String.valueOf(zalbeRiaResult.getOrderId()));
                    }
                }
                // A pay mode other than 0 or 1 starts neither path but still returns here.
                if (APHFPayActivity.getPayMode(activity) == 0)
                    APHFPayActivity.startNormalPay(activity);
                else if (APHFPayActivity.getPayMode(activity) == 1)
                    APHFPayActivity.startSmsPay(activity);
                return;
            default:
                break;
            }
            zalbeRiaResult.getErrorMsg();
            // Reached by every non-zero result code.
            ReportParams.getInstance().setPayMode(0);
            APHFPayActivity.startNormalPay(activity);
        }
    }

    @Override
    public void onError(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
    }

    @Override
    public void onStop(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        UiCommonMethod.showDefaultToast(activity, "网络错误，请稍后再试", "", true);
    }
}
