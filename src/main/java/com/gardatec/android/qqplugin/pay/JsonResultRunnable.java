/*
 * Wraps a JSONObject so that the page's handleJsonResult can be passed and run as a Runnable.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

final class JsonResultRunnable implements Runnable {
	private CorpHbIndexActivity page;
	private JSONObject result;

	JsonResultRunnable(CorpHbIndexActivity page,
			JSONObject result) {
		this.page = page;
		this.result = result;
	}

	@Override
	public final void run() {
		page.handleJsonResult(result);
	}
}
