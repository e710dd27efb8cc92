/*
 * Back handler for the card value screen: it logs a back event, puts the saved amount from the
 * shared SDK config back as the current amount when one exists, then closes the screen with a
 * slide-right animation.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.text.TextUtils;
import android.view.View;

import com.pay.ui.channel.APMCardValueActivity;

/**
 * 关闭该activity
 */
public final class CardValueBackClickListener implements View.OnClickListener {
	final APMCardValueActivity	activity;

	public CardValueBackClickListener(APMCardValueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PayReporter.getInstance().addDetailedRecord("sdk.pcard.back", this.activity.reportData, null, "5", null);
		// The getInstance result is not used; the saved-amount and set-amount calls are static.
		SdkConfig.getInstance();
		String curPage = SdkConfig.getSavedAmount();
		// A null or empty saved amount leaves the current amount as it is.
		if (!TextUtils.isEmpty(curPage)) {
			SdkConfig.getInstance();
			SdkConfig.setAmount(curPage);
		}
		this.activity.finish();
		this.activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"),
				APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_right"));
	}
}
