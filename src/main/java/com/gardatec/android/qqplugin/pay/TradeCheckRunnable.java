/*
 * Logs a trade.check.show event with the host's report fields and only then calls
 * onTradeCheckShown, so the report always comes before the host's next step.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
 * 上报 trade.check.show 后继续流程
 * 
 */
final class TradeCheckRunnable implements Runnable {

	private PayGateActivity host;
	
	TradeCheckRunnable(PayGateActivity host) {
		this.host = host;
	}

	@Override
	public final void run() {

		String curReport = "trade.check.show";

		TenpayReporter.buildReportShort(host.reportContext, host.reportUin, curReport,
				host.reportChannel, host.totalFee, host.reportPayType, host.reportTokenId,host.reportExtra);

		host.onTradeCheckShown();
	}

}
