package app.pay.callback;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APhfPayAns;
import com.pay.tool.APCommMethod;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * How the phone-bill order stands: "succeed" opens the result screen; any other state (still
 * "delay", "failed") and a failed request open the screen that keeps asking.
 */
public final class PayResultCallback implements IAPHttpAnsObserver {
	final APHFPayActivity activity;

	public PayResultCallback(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		String state = ((APhfPayAns) ans).getHfStatus();
		open("succeed".equals(state) ? APResultActivity.class : APInternalResultActivity.class, state);
	}

	@Override
	public void onError(APBaseHttpAns ans) {
		open(APInternalResultActivity.class, "delay");
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		open(APInternalResultActivity.class, "delay");
	}

	private void open(Class<?> screen, String state) {
		APUICommonMethod.dismissWaitDialog();
		Bundle bundle = new Bundle();
		bundle.putInt("channel", 6);
		bundle.putString("from", "hf");
		bundle.putString("state", state);
		Intent intent = new Intent(activity, screen);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"),
				APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_left"));
	}
}
