/*
 * Cancel button of the abandon-verification dialog: it reports an "abandon.identify.cancel" event
 * with the host's uin and report fields, then dismisses the dialog so the form stays open.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

final class AbandonCancelListener implements DialogInterface.OnClickListener {
	private IdentifyActivity host;
	AbandonCancelListener(IdentifyActivity act) {
		this.host = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ReportUtil.report(host.uin, host.getReportPage(), "abandon.identify.cancel", "", "", host.reportSource, host.reportChannel, host.reportScene);
		dialog.dismiss();
	}
}
