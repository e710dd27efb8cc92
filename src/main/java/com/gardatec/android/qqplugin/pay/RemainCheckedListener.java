/*
 * Reports each change of a compound button's checked state with the page's report source, page
 * flag and receiver. A check reports "corphb.index.remain", an uncheck reports
 * "corphb.index.cancel", and no page state is changed.
 */
package com.gardatec.android.qqplugin.pay;

import android.widget.CompoundButton;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class RemainCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	private CorpHbIndexActivity page;

	RemainCheckedListener(CorpHbIndexActivity page) {
		this.page = page;
	}

	@Override
	public final void onCheckedChanged(
			CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			TenpayReporter.buildReport(page.reportSource,
					page.getPageFlag(),
					"corphb.index.remain", "", "",
					2, "", page.reportReceiver);
		else
			TenpayReporter.buildReport(page.reportSource,
					page.getPageFlag(),
					"corphb.index.cancel", "", "",
					2, "", page.reportReceiver);
	}
}
