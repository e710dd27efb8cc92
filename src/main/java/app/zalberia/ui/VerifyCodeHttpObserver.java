/*
 * HTTP observer for the verification-code screen. It dismisses the progress dialog when a request
 * finishes or fails and passes finished answers to handleAns; stopped requests are ignored.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APPayVerifyCodeActivity;

public final class VerifyCodeHttpObserver implements IAPHttpAnsObserver {

	final APPayVerifyCodeActivity activity;
	
	public VerifyCodeHttpObserver(APPayVerifyCodeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish(APBaseHttpAns httpAns) {
		activity.progressDialog.dismiss();
		APPayVerifyCodeActivity.handleAns(activity, httpAns);
	}

	@Override
	public final void onError(APBaseHttpAns httpAns) {
		// Errors only close the dialog; nothing is shown and the request is not retried.
		activity.progressDialog.dismiss();
	}

	@Override
	public final void onStop(APBaseHttpAns httpAns) {
		
	}
}
