/*
 * Reports a balance click and opens MyBalanceActivity, but only while the page's canOpenBalance
 * flag is set; otherwise the click does nothing.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CorpHbBalanceClickListener implements View.OnClickListener {
	private CorpHbIndexActivity page;

	CorpHbBalanceClickListener(CorpHbIndexActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		// The flag is read on each click, so the page can turn this on or off without replacing
		// the listener.
		if (page.canOpenBalance) {
			TenpayReporter.buildReport(page.reportSource,
					page.getPageFlag(),
					"redpackets.opened.balance",
					"", "", 2, "", page.reportReceiver);
			Intent intent = new Intent(page,
					MyBalanceActivity.class);
			page.startActivity(intent);
		}
	}
}
