package app.pay.callback;

import com.pay.tool.APDataInterface;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;
import com.pay.ui.channel.APHFPayActivity;

/**
 * The phone-bill screen's back button: reports which page it left (code page, info page or number
 * input), puts back the charge type the screen found on opening, resets the get-code button and
 * closes the screen.
 */
public final class BackClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public BackClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (APHFPayActivity.getPageState(activity) == 4) {
			APDataReportManager.getInstance().insertData("sdk.hf.smsverify.back", activity.payMode);
		} else if (APHFPayActivity.isCanSendSms(activity)) {
			APDataReportManager.getInstance().insertData("sdk.hfinfo.back", activity.payMode);
		} else {
			APDataReportManager.getInstance().insertData("sdk.hf.back", activity.payMode);
		}
		APDataInterface.singleton().setHfFeeType(APHFPayActivity.getSessionKey(activity));
		APHFPayActivity.postStateMessage(activity);
		activity.finish();
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"),
				APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_right"));
	}
}
