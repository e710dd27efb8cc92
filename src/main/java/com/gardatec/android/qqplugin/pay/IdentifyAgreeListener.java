/*
 * Handles agreement in the identify dialog: it records the agreement on the activity, moves it to
 * state 1, closes the dialog and sends a "redpackets.identify.agree" report.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class IdentifyAgreeListener
		implements DialogInterface.OnClickListener {
	private HbThemeActivity activity;
	IdentifyAgreeListener(HbThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.markIdentifyAgreed();
		activity.setState(1);
		dialog.dismiss();
		TenpayReporter.buildReportShort(activity.reportPath, activity.getTransSeq(), "redpackets.identify.agree", "", "", 2, "", activity.reportReceiver);
	}
}
