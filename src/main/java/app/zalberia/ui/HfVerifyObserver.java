/*
 * HTTP observer for the verification request; every callback dismisses the wait dialog. Result
 * code 0 starts the result query. Any other code, a stop or an error shows a message and resets
 * the activity state.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

public final class HfVerifyObserver implements IAPHttpAnsObserver {
	final APHFPayActivity	activity;

	public HfVerifyObserver(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
		APHFPayActivity.resetState(this.activity);
	}

	@Override
	public final void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		// A null answer does nothing beyond dismissing the dialog.
		HfHttpResult hfHttpResult = (HfHttpResult) ans;
		if (hfHttpResult != null) {
			switch (hfHttpResult.getResultCode()) {
			case 0:
				APHFPayActivity.startResultQuery(this.activity);
				break;
			default:
				// Nonzero codes show the server's own message instead of the generic network text.
				String contentString = hfHttpResult.getResultMessage();
				APHFPayActivity.showErrorMessage(this.activity, contentString);
				APHFPayActivity.resetState(activity);
				break;
			}
		}
	}

	@Override
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
		// Unlike the send observer, network failures here also reset the activity state.
		APHFPayActivity.resetState(this.activity);
	}

}
