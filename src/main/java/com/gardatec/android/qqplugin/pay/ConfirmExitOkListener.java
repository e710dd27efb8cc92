/*
 * OK button of an exit dialog on ConfirmActivity: it dismisses the dialog, then returns RESULT_OK
 * with no extras through the host's wrapped activity and finishes that activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

final class ConfirmExitOkListener implements DialogInterface.OnClickListener {
	private ConfirmActivity host;
	ConfirmExitOkListener(ConfirmActivity act) {
		this.host = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		host.activity.returnResult(Activity.RESULT_OK, (Bundle) null);
		host.activity.finish();
	}
}
