/*
 * Runnable that opens UnbindPwdActivity for result only when the stored action equals
 * CardActions.bindAction and the request code is 15; any other pair does nothing. The bank type
 * and bind serial are read from the BindActivity when run() executes, not when the runnable is
 * built.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;

import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.util.RequestCodes;
import com.gardatec.android.qqplugin.util.ResourceIds;

import org.json.JSONObject;

final class BindStartRunnable implements Runnable {
	private final String action;
	private final int requestCode;
	private final JSONObject params;
	private BindActivity activity;

	BindStartRunnable(
			BindActivity act,
			String action,
			int requestCode,
			JSONObject params
		) {
		this.activity = act;
		this.action = action;
		this.requestCode = requestCode;
		this.params = params;
	}
	
	@Override
	public final void run() {				
		//重新走解绑流程
		if(CardActions.bindAction.equals(this.action) && this.requestCode == 15) {
			
			Intent intent = new Intent(activity.mContext, UnbindPwdActivity.class);
			intent.putExtra("bank_type", activity.bankType);
			intent.putExtra("bind_serial", activity.bindSerial);
			// optString returns an empty string when pass_flag is absent, so the extra is never
			// null.
			intent.putExtra("pass_flag", this.params.optString("pass_flag"));
			
			activity.startActivityForResult(intent, 0);
			// Called right after starting the activity so the plugin's enter and exit animations
			// replace the default transition.
			activity.overridePendingTransition(
					ResourceIds.getAnimId(RequestCodes.enterAnim),
					ResourceIds.getAnimId(RequestCodes.exitAnim));
		}
	}
}
