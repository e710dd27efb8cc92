/*
 * Opens the deduction agreement page of the host pay screen when its link is tapped, first logging
 * a trade.deduction.agreement event with the host's report fields; taps do nothing while the
 * host's agreement URL is empty.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * 扣款协议链接的点击监听
 * 
 */
final class AgreementClickListener implements View.OnClickListener {

	private PayGateActivity host;

	AgreementClickListener(PayGateActivity host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {

		if (!TextUtils.isEmpty(host.agreementUrl)) {

			TenpayReporter.buildReportShort(host.reportContext,
					host.reportUin, "trade.deduction.agreement", host.reportChannel, host.totalFee, host.reportPayType,
					host.reportTokenId,host.reportExtra);

			host.openUrl(host.agreementUrl);
		}

	}

}
