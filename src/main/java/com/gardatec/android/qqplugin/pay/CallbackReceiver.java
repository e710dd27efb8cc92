/*
 * Receives result codes sent to the page through a ResultReceiver and runs them on the given
 * Handler. Code 0 passes the bundle to handleCallbackResult, codes 1 and 2 both show the loading
 * layout and hide the content, and any other code is only logged.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import android.view.View;
import com.gardatec.android.qqplugin.util.DebugLog;

final class CallbackReceiver extends ResultReceiver {
	private CorpHbIndexActivity page;

	CallbackReceiver(CorpHbIndexActivity page,
			Handler handler) {
		super(handler);
		this.page = page;
	}

	@Override
	protected final void onReceiveResult(int resultCode, Bundle resultData) {
		DebugLog.info("CFT", "收到callback回调，resultCode：" + resultCode);
		if (resultCode == 0)
			try {
				// Exceptions are printed rather than thrown, so the super call at the end still
				// runs.
				page.handleCallbackResult(resultData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else if (resultCode == 1)
			try {
				page.loadingLayout.setVisibility(View.VISIBLE);
				page.contentLayout.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else if (resultCode == 2) {
			try {
				page.loadingLayout.setVisibility(View.VISIBLE);
				page.contentLayout.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onReceiveResult(resultCode, resultData);
	}
}
