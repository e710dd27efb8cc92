/*
 * Keeps the host pay screen in step with the auto-deduction switch: the pay button label, whether
 * the auto-pay view is shown, and the autoPayFlag string ("1" on, "0" off), logging an open or
 * close event for each change.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.widget.CompoundButton;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * 自动扣款开关的监听
 * 
 */
final class AutoPayCheckListener implements CompoundButton.OnCheckedChangeListener {

	private PayGateActivity host;

	AutoPayCheckListener(PayGateActivity host) {
		this.host = host;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		// When the host has no auto-pay view, switching changes nothing, not even the flag or the
		// button label.
		if (host.autoPayView != null) {

			if (isChecked) {
				host.payButton.setText(R.string.qb_tenpay_pay_and_enable_autopay);
				host.autoPayView.setVisibility(View.VISIBLE);
				host.autoPayFlag = "1";

				TenpayReporter.buildReportShort(host.reportContext,
						host.reportUin, "trade.deduction.open", host.reportChannel, host.totalFee, host.reportPayType,
						host.reportTokenId,host.reportExtra);

			} else {
				host.payButton.setText(R.string.qb_tenpay_pay);
				host.autoPayView.setVisibility(View.GONE);
				host.autoPayFlag = "0";

				TenpayReporter.buildReportShort(host.reportContext,
						host.reportUin, "trade.deduction.close", host.reportChannel, host.totalFee, host.reportPayType,
						host.reportTokenId,host.reportExtra);
			}

		}

	}

}
