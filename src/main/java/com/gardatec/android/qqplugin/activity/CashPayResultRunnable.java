/*
 * Runnable posted when a cash payment response arrives. It hides the loading view, passes the
 * response to RequestSender.handleResult, and for retcode 28010403 clears the active input,
 * disables confirm and shows a confirm dialog with the server's retmsg.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

final class CashPayResultRunnable implements Runnable {
	PasswordPanel activity;
	private final JSONObject params;
	private final String action;
	private final int code;	
	
	CashPayResultRunnable(PasswordPanel activity, JSONObject params,  String action, int code) {
		this.activity = activity;
		this.params = params;
		this.action = action;
		this.code = code;
	}
	
	@Override
	public final void run() {
		if( activity.loadingView != null ) {
			activity.loadingView.setVisibility(View.GONE);
		}
		
		
		// optString yields an empty string when retcode is missing, and that matches no case
		// below.
		String retcode = this.params.optString("retcode");
		
		RequestSender.handleResult(activity.mContext, this.action, this.code, this.params,
				activity.resultCallback);
		
		if("28010403".equals(retcode)){
			
			// passwdMode decides which field is cleared: passwdInput when true, codeEdit
			// otherwise. Both branches disable confirm until new input re-enables it.
			if(activity.passwdMode){
				//清空密码框
				activity.passwdInput.setInputText("");
				activity.confirmButton.setClickable(false);
				activity.confirmButton.setEnabled(false);
			} else{
				activity.codeEdit.setText("");
				activity.confirmButton.setClickable(false);
				activity.confirmButton.setEnabled(false);
			}
				
			// CashConfirmListener receives this runnable, which gives it access to the panel.
			DialogFactory.createConfirmDialog(
					activity.mContext, 
					null, 
					this.params.optString("retmsg"), 
					ResourceIds.getStringId(StringRes.code380), 
					ResourceIds.getStringId(StringRes.code193), 
					new CashConfirmListener(this), new CashCancelListener()
				).show();
		}
	}
}
