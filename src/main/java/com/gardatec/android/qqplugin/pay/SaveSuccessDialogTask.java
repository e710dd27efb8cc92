/*
 * Posted to the activity's handler after a successful save; it builds a confirmation dialog from
 * string resources with an OK button text and a SaveSuccessDismissListener.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;

final class SaveSuccessDialogTask
implements Runnable
{
	private SaveHbBitmapTask task;
	
	SaveSuccessDialogTask(SaveHbBitmapTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run()
	{
		SaveSuccessDismissListener listener = new SaveSuccessDismissListener();
		QUIProxy.createCustomDialog(this.task.activity.activity, 230, 
				task.activity.getString(R.string.qb_tenpay_qrcode_hb_save_dialog_title), 
				task.activity.getString(R.string.qb_tenpay_qrcode_hb_save_dialog_content), 
				task.activity.getString(R.string.qb_tenpay_dialog_ok), null, null, listener);
	}
}
