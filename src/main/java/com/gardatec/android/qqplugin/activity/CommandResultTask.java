package com.gardatec.android.qqplugin.activity;

import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.hongbao.ActionConstants;
import com.gardatec.android.qqplugin.hongbao.CardActions;
import com.gardatec.android.qqplugin.hongbao.RequestSender;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.StringRes;

/**
 * Handles a finished command for ModifyPswActivity: hides the loading views first, then routes the
 * response.
 */
final class CommandResultTask implements Runnable {
	ModifyPswActivity activity;
	private final String cmdType;
	private final JSONObject response;
	private final int cmdCode;

	CommandResultTask(ModifyPswActivity owner, String type, int code, JSONObject result) {
		activity = owner;
		cmdType = type;
		cmdCode = code;
		response = result;
	}

	@Override
	public final void run() {
		if(activity.loadingView != null) {
			activity.loadingView.setVisibility(View.GONE);
		}

		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		// Only pay-info code 6 and bind-card code 15 go to handleResult and skip the generic path;
		// pay-info with any other code falls through to it.
		if(ActionConstants.payInfoAction.equals(cmdType)) {
			if(cmdCode == 6) {
				activity.handleResult(response, new PayResultCallback(this));
				return;
			}
		}else if(cmdType.equals(CardActions.bindCardAction) && cmdCode == 15) {
			activity.handleResult(response, new BindResultCallback(this));
			return;
		}

		// All other commands reach RequestSender.send before the retcode is checked.
		RequestSender.send(activity.context, cmdType, cmdCode, response, activity.sendParams);
		String status = response.optString("retcode");
		String message = response.optString("retmsg");
		if(response != null) {
			// Both retcodes clear the new password; the second also shows retmsg in a dialog.
			// Other retcodes leave the field unchanged.
			if("28010406".equals(status)) {
				activity.newPswInput.setInputText("");
			}else if("28010403".equals(status)) {
				Dialog dialog = DialogFactory.create(activity.context, null, message, ResourceIds.getStringId(StringRes.code184), 0, null, new ErrorDialogListener());
				dialog.show();
				activity.newPswInput.setInputText("");
			}
		}
	}
}
