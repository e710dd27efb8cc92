/*
 * Runnable that handles an unbind-screen response. It hides the loading view, calls
 * RequestSender.handleResult, and on retcode 28010403 clears the password input and shows an alert
 * whose message is the server's retmsg.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

import org.json.JSONObject;

final class RetcodeRunnable implements Runnable {
	private UnbindPwdActivity activity;
	private final JSONObject params;
	private final String action;
	private final int code;	
	
	RetcodeRunnable(UnbindPwdActivity activity, JSONObject params, String action, int code) {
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
		
		String retcode = this.params.optString("retcode");
		
		RequestSender.handleResult(activity.mContext, this.action, this.code, this.params,
				activity.resultCallback);
		
		// This check covers every action, not only unbinding.
		if("28010403".equals(retcode)) {
			activity.passwdInput.setInputText("");
			DialogFactory.createAlertDialog(
					activity.mContext, null, 
					this.params.optString("retmsg"),
					ResourceIds.getStringId(StringRes.code184),
					0,
					null,
					new ErrorDialogListener4()
				).show();
		}
				
		//解绑银行卡
		if(ActionConstants.unbindAction.equals(this.action)) {
			// Only code 7 of the unbind action gets extra handling; any other code falls through
			// the switch with no effect.
			switch(this.code){
			case 7:
				// needClearInput gates clearing pwdEdit as well as passwdInput, so without it
				// pwdEdit keeps its text even on retcode 28010403.
				if (this.params != null && "28010403".equals(retcode)
						&& activity.needClearInput == true) {
					
					//清除已输入的密码
					activity.passwdInput.setInputText("");
					activity.pwdEdit.setText("");
				}
				break;
			}
		}
	}
}
