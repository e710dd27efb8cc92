/*
 * Confirm button of the abandon-verification dialog: it reports "abandon.identify.go", passes
 * RESULT_OK with an empty string to IdentifyActivity.finishWithResult, and then finishes the host
 * activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

final class AbandonConfirmListener implements DialogInterface.OnClickListener {
	private IdentifyActivity host;
	AbandonConfirmListener(IdentifyActivity act) {
		this.host = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ReportUtil.report(host.uin, host.getReportPage(), "abandon.identify.go", "", "", host.reportSource, host.reportChannel, host.reportScene);
		IdentifyActivity.finishWithResult(host, Activity.RESULT_OK, "");
        host.finish();
	}
}
