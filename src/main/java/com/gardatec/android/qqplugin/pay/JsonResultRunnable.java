package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

/**
 * Defers page.handleJsonResult(result) to whichever thread or handler runs this Runnable.
 */
final class JsonResultRunnable implements Runnable {
	private CorpHbIndexActivity page;
	private JSONObject result;

	JsonResultRunnable(CorpHbIndexActivity paramCorpHbIndexActivity,
			JSONObject paramJSONObject) {
		page = paramCorpHbIndexActivity;
		result = paramJSONObject;
	}

	@Override
	public final void run() {
		page.handleJsonResult(result);
	}
}
