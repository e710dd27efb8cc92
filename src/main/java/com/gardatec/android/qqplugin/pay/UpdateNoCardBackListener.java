/*
 * Handles the other button of QrCodeUpdateTask's add-card prompt. It reports the back event,
 * dismisses the dialog, passes RESULT_OK with null data to finishWithResult, and then finishes the
 * activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class UpdateNoCardBackListener implements DialogInterface.OnClickListener
{
	private QrCodeUpdateTask owner;

	UpdateNoCardBackListener(QrCodeUpdateTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.reportEvent("paycode.non-card.","back");
		dialog.dismiss();
		owner.activity.finishWithResult(Activity.RESULT_OK, null);
		owner.activity.finish();
    }
	
}
