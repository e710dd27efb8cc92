/*
 * Click handler for the alert button: it first notifies the button's confirm listener, if any,
 * then builds and shows a dialog. The dialog's message and OK label come from resources, and its
 * button uses a listener that does nothing.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.view.View;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;

class SMSAlertButton$1 implements View.OnClickListener {
	final SMSAlertButton button;
	private final Context context;

	SMSAlertButton$1(SMSAlertButton button, Context context) {
		super();
		this.button = button;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The listener is read at click time, so one set by setOnConfirm after construction still
		// takes effect.
		if (button.confirmListener != null) {
			button.confirmListener.OnConfirm();
		}
		DialogUtil.createDialog(context, 230, null, ResourceUtil.getText(context, ResourceIds.smsAlertMessage), ResourceUtil.getString(context, ResourceIds.okText), 0, null, new SMSAlertButton$1$1(this)).configure(3).show();
	}
}
