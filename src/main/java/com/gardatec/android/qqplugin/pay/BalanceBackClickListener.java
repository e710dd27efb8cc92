/*
 * Handles the title-bar back action of MyBalanceActivity. It reports whether the hardware back key
 * or the on-screen button triggered it. When the page was opened with from_out, it sends the
 * caller a result with code 0 and an empty message. Then it finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class BalanceBackClickListener implements View.OnClickListener{
	private MyBalanceActivity activity;
	BalanceBackClickListener(MyBalanceActivity context) {
		this.activity = context;
	}
	@Override
	public final void onClick(View v) {
		// backByKey is set only by MyBalanceActivity.onKeyDown, which then performs a click on the
		// title button, so one listener serves both paths and only the report name differs.
		if(activity.backByKey){			
	    	//数据上报，区分键盘返回与返回按钮
			TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
					"wallet.balance.keyback", "", "",
					2, "", activity.reportReceiver);
		}else{
	    	TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
					"wallet.balance.back", "", "",
					2, "", activity.reportReceiver);
		}
		
		// The result is sent before finish so the caller gets it along with the activity's exit.
		if(activity.fromOut)
		{
			Bundle b = new Bundle();
			b.putString(ApiConstants.retMsgKey, "");
			activity.sendResult(0, b);
		}        
		activity.finish();
	}
}
