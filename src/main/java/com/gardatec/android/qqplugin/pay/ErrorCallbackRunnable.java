/*
 * Handles a failed request. If the retcode is "66210007" and the page holds a cached token, it
 * clears the token, type and time, saves the cleared cache and retries the same request code;
 * otherwise it shows an error dialog with the message.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

final class ErrorCallbackRunnable implements Runnable {
	private CorpHbIndexActivity page;
	private JSONObject result;
	private int requestCode;
	private String message;

	ErrorCallbackRunnable(CorpHbIndexActivity page,
			JSONObject result, int requestCode, String message) {
		this.page = page;
		this.result = result;
		this.requestCode = requestCode;
		this.message = message;
	}

	@Override
	public final void run() {
		String str = this.result.optString("retcode");
		DebugLog.debug("onBLCallbackError err_code", str);
		// After the token is cleared, the same retcode leads to the dialog unless the token has
		// been set again in the meantime.
		if (("66210007".equals(str)) && (!TextUtils.isEmpty(page.cachedToken))) {
			page.cachedToken = "";
			page.cachedType = 0;
			page.cachedTime = 0L;
			page.saveCache(page.cachedTime, page.cachedToken,
					page.cachedType);
			page.retryRequest(requestCode);
		} else {
			PayHelper.showErrorDialog(page.context, message, requestCode,
					this.result, page.errorDialogType);
		}
	}
}
