/*
 * Runnable run after an unbind request returns. It always hides the loading view. Only for the
 * unbind action with code 7 does it invalidate the session cache, report success, hide the
 * content, show a success message, set a refresh flag in per-uin preferences and return an OK
 * result.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;
import com.gardatec.android.qqplugin.util.TenpayReporter;
import com.gardatec.android.qqplugin.util.TenpaySessionCache;

final class UnbindSuccessRunnable implements Runnable {
	UnbindPwdActivity activity;
	private final String action;
	private final int code;
	
	UnbindSuccessRunnable(UnbindPwdActivity activity, String action, int code) {
		this.activity = activity;
		this.action = action;
		this.code = code;
	}
	
	@Override
	public final void run() {
		if( activity.loadingView != null ) {
			activity.loadingView.setVisibility(View.GONE);
		}
		
		
		//解绑银行卡
		if(ActionConstants.unbindAction.equals(this.action)) {
			switch(this.code) {
			case 7:	
				TenpaySessionCache.getInstance().invalidate();

				TenpayReporter.addReportShort(activity.uin, 103, "extra.unbind.ok", "","", 2, "", activity.reportTag);

				activity.contentLayout.setVisibility(View.GONE);
				// UnbindCallback gets this runnable, giving it the activity for whatever follows
				// the message.
				activity.showMessage(activity.mContext, 
						ResourceIds.getString2(activity.mContext, StringRes.code101), 
						new UnbindCallback(this)
				);
				
				// The preferences file is per user, "qb_tenpay_pay_" plus uin. The
				// qrcode_bindcard_refresh flag is set true and written synchronously by commit().
				SharedPreferences 	tPreferences = activity.getSharedPreferences(
						"qb_tenpay_pay_" + activity.uin,
						Activity.MODE_PRIVATE
						);
				SharedPreferences.Editor tEditor = tPreferences.edit();
				tEditor.putBoolean("qrcode_bindcard_refresh", true).commit();
				
				Bundle result = new Bundle();
				// The result has code 0 and an empty retmsg, and setResult(RESULT_OK) also tells a
				// caller using startActivityForResult.
				result.putString("retmsg", "");
				
				activity.sendResult(0, result);
				activity.setResult(Activity.RESULT_OK);
				break;
			}
		}			

	}
}
