package app.pay.callback;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APSaveAns;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * The direct-charge check of the number (zalberia_check_type): the back end names the flow. Flow 1
 * pays with an SMS verification code (the screen moves to the code page, message 7); flow 0 pays by
 * sending an SMS, so the number query follows.
 */
public final class CheckTypeCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public CheckTypeCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APSaveAns saveAns = (APSaveAns) ans;
		if (saveAns.getResultCode() != 0) {
			APUICommonMethod.dismissWaitDialog();
			APHFPayActivity.showDialog(activity, saveAns.getResultMessage());
			return;
		}
		APHFPayActivity.setPayFlow(activity, saveAns.getHf_payFlow());
		APHFPayActivity.setPrepayType(activity, saveAns.getHf_prepayType());
		APHFPayActivity.setServerWarnTip(activity, saveAns.getHf_Tips());
		APHFPayActivity.setAmountFen(activity, saveAns.getHf_price());
		if (APHFPayActivity.getPayFlow(activity) == 1) {
			activity.uiHandler.sendEmptyMessage(7);
		} else {
			APHFPayActivity.startHfQuery(activity);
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
