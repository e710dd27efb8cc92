/*
 * Handles back on the card input screen. It reports sdk.pcardinput.back with saveType and the
 * extra argument "5", then finishes with a left-to-right slide.
 */
package com.pay.ui.channel;

import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class MCardBackClickListener  implements View.OnClickListener{
private APMCardInputActivity activity;
	
	MCardBackClickListener(APMCardInputActivity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		 APDataReportManager.getInstance().insertData("sdk.pcardinput.back", activity.saveType, null, "5",null);
	     activity.finish();
	     activity.overridePendingTransition(APCommMethod.getAnimId(activity,"boss_unipay_anim_in_from_left"), APCommMethod.getAnimId(activity,"boss_unipay_anim_out_to_right"));  	
	}
}
