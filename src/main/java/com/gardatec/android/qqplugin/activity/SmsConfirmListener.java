/*
 * When the SMS alert button is confirmed, reports a question event for the payment activity unless
 * the question has already been shown; it changes no state itself.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.SMSAlertButton;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class SmsConfirmListener implements SMSAlertButton.OnConfirmListener {

	private BasePayActivity host;

	SmsConfirmListener(BasePayActivity host) {
		this.host = host;
	}

	@Override
	public final void onConfirm() {
		if (!this.host.questionShown) {
			TenpayReporter.addReportShort(this.host.reportKey, this.host.getReportType(), "bigpay.sms.question", this.host.tokenId, this.host.orderTag, this.host.orderType, this.host.orderDesc, this.host.resultReceiver);
		}
	}

}
