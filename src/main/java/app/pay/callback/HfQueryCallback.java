package app.pay.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APSaveAns;
import com.pay.tool.APDataInterface;
import com.pay.ui.channel.APHFH5Activity;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * The answer about the number typed on the phone-bill screen: its operator and area, the SMS that
 * pays (service number, content, reply mode), the amount and the order; the screen's state handler
 * then shows it (message 1). A failed request only closes the wait (message 2).
 */
public class HfQueryCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public HfQueryCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APSaveAns saveAns = (APSaveAns) ans;
		if (!TextUtils.isEmpty(saveAns.getHf_h5Url())) {
			// The number pays on its operator's H5 page: it opens for its result (3001) instead.
			APUICommonMethod.dismissWaitDialog();
			Intent intent = new Intent(activity, APHFH5Activity.class);
			intent.putExtra("url", saveAns.getHf_h5Url());
			activity.startActivityForResult(intent, 3001);
			return;
		}
		APHFPayActivity.setResultCode(activity, saveAns.getResultCode());
		if (saveAns.getResultCode() == 0) {
			APHFPayActivity.setOperatorPrefix(activity, saveAns.getHf_operator());
			APHFPayActivity.setOperatorSuffix(activity, saveAns.getHf_area());
			APHFPayActivity.setServiceNumber(activity, saveAns.getHf_accessnum());
			APHFPayActivity.setSmsContent(activity, saveAns.getHf_accessmsg());
			APHFPayActivity.setSmsReplyMode(activity, saveAns.getHf_replyMode());
			APHFPayActivity.setAmountFen(activity, saveAns.getHf_price());
			APHFPayActivity.setServerWarnTip(activity, saveAns.getHf_Tips());
			APHFPayActivity.setPrepayType(activity, saveAns.getHf_prepayType());
			APDataInterface.singleton().setHfOrderID(saveAns.getHf_billno());
		} else {
			APHFPayActivity.setErrorTip(activity, saveAns.getResultMessage());
		}
		activity.uiHandler.sendEmptyMessage(1);
	}

	@Override
	public void onError(APBaseHttpAns ans) {
		failed();
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		failed();
	}

	void failed() {
		activity.uiHandler.sendEmptyMessage(2);
		APUICommonMethod.showToastAlert(activity, "网络错误，请稍后再试", null, true);
	}
}
