/*
 * Handles the button of a fingerprint pay error dialog by the page's errorState. Each of the three
 * known states sends its own report under code 139, and every path then hides the fingerprint
 * view.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

//内部使用
final class PayErrorClickListener implements DialogInterface.OnClickListener {
	private ChargeActivity page;

	PayErrorClickListener(ChargeActivity activity) {
		this.page = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The error and cancel states clear the fingerprint and call showPasswordInput(false).
		if (page.errorState == ApiConstants.stateError) {
			TenpayReporter.buildReport(page.reportApp, 139,
					"fingerprint.phone-pay-error.go", page.reportEntry,
					page.reportExtra, page.reportInfo, page.reportStep, page.reportDetail,
					page.sessionInfo);
			page.clearFingerprint();
			page.showPasswordInput(false);
		} else if (page.errorState == ApiConstants.stateCancel) {
			TenpayReporter.buildReport(page.reportApp, 139,
					"fingerprint.re-open-error.go", page.reportEntry,
					page.reportExtra, page.reportInfo, page.reportStep, page.reportDetail,
					page.sessionInfo);
			page.clearFingerprint();
			page.showPasswordInput(false);
		} else if (page.errorState == ApiConstants.stateDone) {
			TenpayReporter.buildReport(page.reportApp, 139,
					"fingerprint.money-exceed-error.go", page.reportEntry,
					page.reportInfo, page.reportExtra, page.reportStep, page.reportDetail,
					page.sessionInfo);
			// Only the done state keeps the fingerprint data and passes true.
			page.showPasswordInput(true);
		} else {
			// An unknown state sends no report but still clears the fingerprint and falls back to
			// password input.
			page.clearFingerprint();
			page.showPasswordInput(false);
		}
		page.hideFingerprintView();
	}
}
