/*
 * HTTP observer for the result query; every callback first dismisses the wait dialog. A stop shows
 * a network-error toast, while a finish or an error opens a result screen. That screen gets a
 * bundle with channel 6, source hf, a state string, and payType get when the activity's pay type
 * is 4, send otherwise. Only the state succeed opens APResultActivity, sliding up from the bottom;
 * any other state, and every error, opens APInternalResultActivity from the right.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APhfPayAns;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class HfResultObserver implements IAPHttpAnsObserver {
	final APHFPayActivity	activity;

	public HfResultObserver(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStop(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(activity, "网络错误，请稍后重试", null, true);
	}

	@Override
	public final void onFinish(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		// The answer is cast to APhfPayAns, so this observer must only watch requests that return
		// that type.
		APhfPayAns hfCheckResult = (APhfPayAns) ans;
		// The status must not be null, because equals is called on it below.
		String state = hfCheckResult.getHfStatus();
		
		Bundle b = new Bundle();
        b.putInt("channel", 6);
        b.putString("from", "hf");
        b.putString("state", state);
        if (APHFPayActivity.getPayType(activity) == 4) {
            b.putString("payType", "get");
        } else {
            b.putString("payType", "send");
        }
        // A succeed state goes to the success screen; any other value is passed unchanged to the
        // internal result screen.
        if (state.equals("succeed")) {
            Intent intent = new Intent(activity, APResultActivity.class);
            intent.putExtras(b);
            activity.startActivity(intent);
            activity.overridePendingTransition(APCommMethod.getAnimId(activity,
                    "boss_unipay_anim_in_from_bottom"), APCommMethod.getAnimId(activity,
                    "boss_unipay_anim_out_to_bottom"));
        } else {
            Intent intent = new Intent(activity, APInternalResultActivity.class);
            intent.putExtras(b);
            activity.startActivity(intent);
            activity.overridePendingTransition(APCommMethod.getAnimId(activity,
                    "boss_unipay_anim_in_from_right"), APCommMethod.getAnimId(activity,
                    "boss_unipay_anim_out_to_left"));
        }
	}

	/**
	 * 请求出错
	 */
	@Override
	public final void onError(APBaseHttpAns ans) {
		APUICommonMethod.dismissWaitDialog();
		Intent intent = new Intent(activity, APInternalResultActivity.class);
		Bundle b = new Bundle();
        b.putInt("channel", 6);
        b.putString("from", "hf");
		// Errors carry the fixed state delay instead of a server status.
		b.putString("state", "delay");
		if (APHFPayActivity.getPayType(activity) == 4) {
			b.putString("payType", "get");
		} else {
			b.putString("payType", "send");
		}
		intent.putExtras(b);
		activity.startActivity(intent);
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_right"), APCommMethod
				.getAnimId(activity, "boss_unipay_anim_out_to_left"));
	}
}
