/*
 * Handles the back button on the channel list. It records a back event with the activity's
 * saveType, closes the activity with a left-to-right slide, and reports a pay error (code 2, empty
 * message) unless the amount changed or the screen was opened for express pay.
 */
package com.pay.ui.channel;

import android.os.Bundle;
import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

final class ChannelBackClickListener implements android.view.View.OnClickListener {
	private APChannelActivity activity;
	
	ChannelBackClickListener(APChannelActivity activity){
		this.activity = activity;
	}
	public final void onClick(View v) {
		 APDataReportManager.getInstance().insertData("sdk.channellist.back",activity.saveType);
		 activity.finish();
		 activity.overridePendingTransition(
			 APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_left"),
			 APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_right"));
		 Bundle bundle = activity.getIntent().getExtras();
		 // A missing extras bundle counts as not express pay, so the error callback still runs.
		 boolean isPayExpress = bundle != null ? bundle.getBoolean("isPayExpress"):false;
		 if(!APDataInterface.singleton().getIsAmtChange() && !isPayExpress)
		 {
			APCommMethod.payErrorCallBack(2, "");
		 }
	}
}
