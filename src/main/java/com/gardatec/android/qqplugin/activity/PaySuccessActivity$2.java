/*
 * Receives results for the pay success page and routes them by code: 0 passes the bundle to
 * handleCallback, 3 reads the "logo" URL from the bundle and loads it, and any other code is
 * ignored.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

class PaySuccessActivity$2 extends ResultReceiver {

	private PaySuccessActivity activity;

	PaySuccessActivity$2(PaySuccessActivity activity, Handler paramHandler) {
		super(paramHandler);
		this.activity = activity;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Object[] arrayOfObject = new Object[1];
		arrayOfObject[0] = ("收到callback回调，resultCode：" + resultCode);
		// Any exception in either branch, including one from a null bundle, is printed and
		// swallowed so the super call still runs.
		try {
			if (resultCode == 0) {
				PaySuccessActivity.handleCallback(this.activity, resultData);
			} else if (resultCode == 3) {
				String logoUrl = resultData.getString("logo");
				Object[] arrayOfObject2 = new Object[1];
				arrayOfObject2[0] = ("logo:" + logoUrl);
				PaySuccessActivity.loadLogo(this.activity, logoUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onReceiveResult(resultCode, resultData);
	}
}
