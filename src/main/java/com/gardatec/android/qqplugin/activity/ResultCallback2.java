/*
 * Passes a callback value into the payment activity's result, only while a result is pending.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ValueCallback;

final class ResultCallback2 implements ValueCallback {

	private PayActivity5 host;
	
	ResultCallback2(PayActivity5 host) {
		this.host = host;
	}

	@Override
	public final void onValue(String input, String defText) {
		if (this.host.pendingResult != null) {
			// An unchanged value is passed on as empty
			if (input.equals(defText)) defText = "";
			this.host.getIntent();
			// Otherwise defText itself, not input, is passed on.
			PayActivity5.updateResult(this.host, defText);
		}
	}

}
