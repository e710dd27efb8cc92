/*
 * Handles the back action by reporting an event chosen by isKeyBack and pageType. It then sends
 * result code 0 with the page's filled result bundle and an empty message, and finishes the page.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.view.View;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class CorpHbBackClickListener implements View.OnClickListener {
	private CorpHbIndexActivity page;

	CorpHbBackClickListener(CorpHbIndexActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		// A pageType of 2 picks the "corphb.index" event names, and any other value picks the
		// "theme.grap" ones.
		if (page.isKeyBack)
			TenpayReporter.buildReport(page.reportSource,
					page.getPageFlag(),
					page.pageType == 2 ? "corphb.index.keyback"
							: "theme.grap.keyback", "",
					"", 2, "", page.reportReceiver);
		else {
			TenpayReporter.buildReport(page.reportSource,
					page.getPageFlag(),
					page.pageType == 2 ? "corphb.index.back" : "theme.grap.back",
					"", "", 2, "", page.reportReceiver);
		}
		Bundle bundle = new Bundle();
		page.fillResultBundle(bundle);
		bundle.putString(ApiConstants.retMsgKey, "");
		page.sendResult(0, bundle);
		page.finish();
	}
}
