package app.pay.callback;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APSaveAns;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * The answer to the direct charge with the verification code (zalberia_direct_pay): once the back
 * end took it, the screen asks how the order stands; a refusal (a wrong code) is shown.
 */
public final class DirectPayCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public DirectPayCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APSaveAns saveAns = (APSaveAns) ans;
		if (saveAns.getResultCode() != 0) {
			APHFPayActivity.showDialog(activity, saveAns.getResultMessage());
			return;
		}
		APDataInterface.singleton().setHfOrderID(saveAns.getHf_billno());
		APHFPayActivity.queryPayResult(activity);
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
