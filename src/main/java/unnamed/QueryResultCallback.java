/*
 * Handles the answer to a result query for APHFPayActivity. Code 0 only dismisses the wait
 * dialogs, while any other code shows the answer's error message and finishes the pay. A null
 * answer, a network error or a stop leaves the pay running, the last two with a network toast.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import com.pay.ui.channel.APHFPayActivity;

public final class QueryResultCallback implements IAPHttpAnsObserver {
    final APHFPayActivity activity;

    public QueryResultCallback(APHFPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(APBaseHttpAns asyncResult) {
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
