package com.pay.ui.qdsafe;

import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

/**
 * Logs "sdk.mb.close", tagged "big" when currentUrl (the pay signature) is empty and "small" otherwise, then
 * finishes the activity.
 */
final class CloseClickListener implements View.OnClickListener {
	
	private APSmmActivity activity;
	
	CloseClickListener(APSmmActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		
		//关闭
		if(TextUtils.isEmpty(activity.currentUrl))
			APDataReportManager.getInstance().insertData("sdk.mb.close", APDataInterface.singleton().getSaveType(), null, "big",null);
		else
			APDataReportManager.getInstance().insertData("sdk.mb.close", APDataInterface.singleton().getSaveType(), null, "small",null);
		
		activity.finish();
	}
}
