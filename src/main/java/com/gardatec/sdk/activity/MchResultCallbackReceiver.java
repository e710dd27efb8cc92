/*
 * Receives the outcome of a grab request as a ResultReceiver. Code 0 hands the result bundle to
 * the activity. Codes 1 and 2 show the grab button again and hide the loading view. Any other code
 * is only logged.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import com.gardatec.sdk.util.SdkLog;

final class MchResultCallbackReceiver extends ResultReceiver {
	final GrapMchHbActivity GrapMchHbActivity;
	MchResultCallbackReceiver(GrapMchHbActivity grapMchHbActivity, Handler handler) {
		super(handler);
		GrapMchHbActivity = grapMchHbActivity;
	}
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		SdkLog.logInfo("收到callback回调，resultCode：" + resultCode);
		// Each branch catches its own exception, so a failure in one still reaches the super call
		// at the end.
		if (resultCode == 0) {
			try {
				GrapMchHbActivity.handleGrapResult(resultData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (resultCode == 1) {
			try {
				GrapMchHbActivity.grapButton.setVisibility(View.VISIBLE);
				GrapMchHbActivity.loadingView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (resultCode == 2) {
			try {
				GrapMchHbActivity.grapButton.setVisibility(View.VISIBLE);
				GrapMchHbActivity.loadingView.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onReceiveResult(resultCode, resultData);
	}
}
