/*
 * Tells the owning SMSAlertButton's confirm listener about a click, if one is set, then shows a
 * custom dialog built from two string resources with a handler that does nothing.
 */
package com.gardatec.android.qqplugin.control;

import android.content.Context;
import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;

class ConfirmDialogClickListener implements View.OnClickListener{

	private SMSAlertButton button;
	private Context context;
	
	ConfirmDialogClickListener(SMSAlertButton button, Context con){
		this.button = button;
		context = con;
	}
	
	@Override
	public void onClick(View view) {
		// The dialog is shown whether or not a confirm listener exists.
		if(button.confirmListener != null)
			button.confirmListener.onConfirm();
		QUIProxy.createCustomDialog(context, 230, null, context.getString(R.string.qb_tenpay_notget_text),
				context.getString(R.string.qb_tenpay_cannt_reset_know), null, null,
				new EmptyDialogClickListener());
	}

}
