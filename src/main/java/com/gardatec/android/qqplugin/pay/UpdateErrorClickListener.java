/*
 * On the update error button, reports fingerprint.update-error.go under code 139, clears the
 * fingerprint, opens the update through the page, and then hides the fingerprint view.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

//内部使用
final class UpdateErrorClickListener implements DialogInterface.OnClickListener {
	private ChargeActivity page;

	UpdateErrorClickListener(ChargeActivity activity) {
		this.page = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TenpayReporter.buildReport(page.reportApp, 139, "fingerprint.update-error.go",
				page.reportEntry, page.reportInfo, page.reportExtra, page.reportStep, page.reportDetail,
				page.sessionInfo);
		page.clearFingerprint();
		page.openUpdate();
		page.hideFingerprintView();
	}
}
