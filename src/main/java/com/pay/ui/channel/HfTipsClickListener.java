/*
 * Click listener that calls access$3700 with the activity and hfTips, the tips text set by
 * HfSaveFinishCallback.
 */
package com.pay.ui.channel;

import android.view.View;

final class HfTipsClickListener  implements View.OnClickListener{
	
	private APHFPayActivity activity;
	
	HfTipsClickListener(APHFPayActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		APHFPayActivity.access$3700(activity,activity.hfTips);    	
	}
}
