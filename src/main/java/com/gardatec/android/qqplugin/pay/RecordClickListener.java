/*
 * Opens the transaction record page after reporting the click. It uses the charge record URL when
 * chargeOpen is true and the withdraw record URL otherwise, with skey, skey_type and uin appended
 * as query text.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class RecordClickListener implements View.OnClickListener{
	private MyBalanceActivity activity;
	RecordClickListener(MyBalanceActivity context) {
		this.activity = context;
	}
	@Override
	public final void onClick(View v) {
		try{
			TenpayReporter.buildReportShort(activity.uin, activity.getPageFlag(),
					"wallet.balance.record", "", "",
					2, "", activity.reportReceiver);
			
	    	StringBuffer sb;
	    	// chargeOpen is null before balance data is applied; unboxing it then throws, and the
	    	// catch below swallows it, so only the report is sent.
	    	if(activity.chargeOpen){
	    		sb = new StringBuffer(ApiConstants.recordPageUrl);
	    	}else{
	    		sb = new StringBuffer(ApiConstants.withdrawRecordPageUrl);
	    	}
	    	sb.append("skey=" + activity.skey);
	    	sb.append("&skey_type=" + activity.skeyType);
	    	sb.append("&uin=" + activity.uin);

	    	activity.openUrl(sb.toString());
			
		}catch (Exception e) {
			
		}
	}
}
