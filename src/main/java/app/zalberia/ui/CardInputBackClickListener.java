/*
 * Handles the card-input screen's back control: it logs a back event with the activity's report
 * data, closes the screen and plays a slide-in-from-left, slide-out-to-right animation.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

/**
 * 返回上一页
 */
public final class CardInputBackClickListener implements View.OnClickListener {
	final APMCardInputActivity	activity;

	public CardInputBackClickListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		PayReporter.getInstance().addDetailedRecord("sdk.pcardinput.back", this.activity.reportData, null, "5", null);
		this.activity.finish();
		// Runs after finish() so this animation pair replaces the default close transition.
		this.activity.overridePendingTransition(APCommMethod.getAnimId(this.activity, "boss_unipay_anim_in_from_left"),
				APCommMethod.getAnimId(this.activity, "boss_unipay_anim_out_to_right"));
	}
}
