package app.pay.callback;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * The answer to "send me the verification code" (zalberia_send_sms): the countdown already runs;
 * only a refusal is shown.
 */
public final class SendVerCodeCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public SendVerCodeCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		if (ans.getResultCode() != 0) {
			APHFPayActivity.showDialog(activity, ans.getResultMessage());
		}
	}

	@Override
	public void onError(APBaseHttpAns ans) {
		onStop(ans);
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", null, true);
	}
}
