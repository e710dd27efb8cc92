/*
 * HTTP observer for the send request; every callback first dismisses the wait dialog. Stop and
 * error both show the same network-error toast. A finish with a nonzero result code shows the
 * server message and resets the activity state.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

public final class HfSendObserver implements IAPHttpAnsObserver {
	final APHFPayActivity	activity;

	public HfSendObserver(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
	}

	@Override
	public final void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		// A null answer skips the result handling, so only the dialog dismissal happens.
		HfHttpResult hfHttpResult = (HfHttpResult) ans;
		if (hfHttpResult != null) {
			// Code 0 leaves the screen unchanged; any other code shows the message and resets.
			switch (hfHttpResult.getResultCode()) {
			case 0:
				break;
			default:
				String contentString = hfHttpResult.getResultMessage();
				APHFPayActivity.showErrorMessage(this.activity, contentString);
				APHFPayActivity.resetState(this.activity);
				break;
			}
		}
	}

	@Override
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
	}

}
