/*
 * Handles closing the identify dialog: it dismisses the dialog, gives the activity result code 0
 * with an empty return message, and sends a "redpackets.identify.close" report. Only after that
 * does it finish the activity, so declining leaves the whole screen.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentifyCloseListener
		implements DialogInterface.OnClickListener {
	private HbThemeActivity activity;
	IdentifyCloseListener(HbThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Bundle retData = new Bundle();
		retData.putString(ApiConstants.retMsgKey, "");
		activity.finishWithResult(0, retData);
		TenpayReporter.buildReportShort(activity.reportPath, activity.getTransSeq(), "redpackets.identify.close", "", "", 2, "", activity.reportReceiver);
		activity.finish();
	}
}
