/*
 * Runnable that handles an error response in BindCardActivity2, keyed by retcode. Retcode 28010406
 * only clears whichever card field is visible, either the custom input or the plain edit text, and
 * returns without showing a dialog. Retcode 28010403 shows retmsg in a dialog and clears the
 * field, then falls through to the generic error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AjClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class BindCardResultTask implements Runnable
{
	private JSONObject json;
	private String requestName;
	private int requestId;
	private BindCardActivity2 activity;

	BindCardResultTask(BindCardActivity2 activity,
			JSONObject json, String requestName, int requestId) {
		this.activity = activity;
		this.json = json;
		this.requestName = requestName;
		this.requestId = requestId;
	}

	@Override
	public final void run() {
		String retCode = this.json.optString("retcode");
		String localObject = this.json.optString("retmsg");
		if ("28010406".equals(retCode)) {
			if(this.activity.cardInput.getVisibility() == View.VISIBLE)
				this.activity.cardInput.setInputText("");
			else
				this.activity.cardEdit.setText("");
			return;
		}
		if ("28010403".equals(retCode)) {
			QUIProxy.createCustomDialog(this.activity.context, 230, null,
					localObject, this.activity.getString(R.string.qb_tenpay_dialog_ok),
					null, null, new ConfirmDialogClickListener());
			if(this.activity.cardInput.getVisibility() == View.VISIBLE)
				this.activity.cardInput.setInputText("");
				else
					this.activity.cardEdit.setText("");
		}
		// Retcode -1 for request id 6 of AjClassHolder.className skips the generic error dialog.
		// Every other case reaches PayHelper.showErrorDialog.
		if (("-1".equals(retCode)) && (this.requestName.equals(AjClassHolder.className)) && (this.requestId == 6))
			return;
		PayHelper.showErrorDialog(this.activity.context, this.requestName, this.requestId,
				this.json, this.activity.requestType);
	}
}
