/*
 * Back handler for the APHFPayActivity screen: it puts the saved amount back into the shared
 * config, logs one of three back events, resets the activity state, and closes the screen with a
 * slide-right animation.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 返回
 */
public final class HfBackClickListener implements View.OnClickListener {
	final APHFPayActivity	activity;

	public HfBackClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SdkConfig.getInstance(); 
		SdkConfig.setAmount(APHFPayActivity.getSavedAmount(activity));
		// Pay type 4 logs the SMS-verify back event. Otherwise, the info-shown flag chooses
		// between the info back event and the plain back event.
		if (APHFPayActivity.getPayType(this.activity) == 4) {
			PayReporter.getInstance().addRecord("sdk.hf.smsverify.back", activity.reportData);
		} else {
			if (APHFPayActivity.isInfoShown(activity)) {
				PayReporter.getInstance().addRecord("sdk.hfinfo.back", activity.reportData);
			} else {
				PayReporter.getInstance().addRecord("sdk.hf.back", activity.reportData);
			}
		}
		APHFPayActivity.resetState(activity);
		activity.finish();
		activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"), ResourceUtil
				.getAnimId(activity, "boss_unipay_anim_out_to_right"));
	}
}
