/*
 * Receives subscribe results for PaySuccessActivity. Code 0 passes the bundle to
 * applySubscribeInfo. Code 3 passes the bundle's "logo" path to loadSubscribeIcon. Codes 1, 2 and
 * any other value do nothing beyond the superclass call.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.util.Logger;

class SubscribeResultReceiver extends ResultReceiver {
	final PaySuccessActivity activity;

	SubscribeResultReceiver(PaySuccessActivity activity, Handler handler) {
		// Because a Handler is given, onReceiveResult runs on that handler's thread.
		super(handler);
		this.activity = activity;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Logger.info("CFT", "收到callback回调，resultCode：" + resultCode);
		switch (resultCode) {
		case 0: {
			// Exceptions from the activity are printed and swallowed, so one bad result does not
			// stop the superclass call.
			try {
				activity.applySubscribeInfo(resultData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case 1: {
			break;
		}
		case 2: {
			break;
		}
		case 3: {
			try {
				// getString returns null when "logo" is missing, and that null is still passed to
				// loadSubscribeIcon.
				String logoPath = resultData.getString("logo");
				Logger.info("CFT", "logo:" + logoPath);
				activity.loadSubscribeIcon(logoPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		default:
			break;
		}
		super.onReceiveResult(resultCode, resultData);
	}

}
