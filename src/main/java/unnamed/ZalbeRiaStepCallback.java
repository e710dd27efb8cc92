/*
 * Handles a step response for APHFPayActivity by storing its return code as the status code. On 0
 * it records the trade number as the zone id and the activity's request id as the role id, then
 * sends message 7 to the activity's handler. Any other code shows the response's error message and
 * then the activity's own error text.
 */
package unnamed;

import com.pay.http.APBaseHttpAns;

import com.pay.ui.channel.APHFPayActivity;

public final class ZalbeRiaStepCallback implements ResultCallback {
	final APHFPayActivity activity;
	
	public ZalbeRiaStepCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(APBaseHttpAns asyncResult) {
        UiCommonMethod.dismissWaitDialogs();
        ZalbeRiaResponse response = (ZalbeRiaResponse) asyncResult;
        if (response != null) {
            APHFPayActivity.setStatusCode(activity, response.getReturnCode());
            switch (APHFPayActivity.getStatusCode(activity)) {
            case 0:
                ReportParams.getInstance().setZoneId(response.getTradeNo());
                ReportParams.getInstance().setRoleId(String.valueOf(APHFPayActivity.getRequestId(activity)));
                activity.handler.sendEmptyMessage(7);
                break;
            default:
                APHFPayActivity.showErrorMessage(activity, response.getErrorMessage());
                UiCommonMethod.dismissWaitDialogs();
                APHFPayActivity.showError(activity, APHFPayActivity.getErrorText(activity));
                break;
            }
        }
    }
}
