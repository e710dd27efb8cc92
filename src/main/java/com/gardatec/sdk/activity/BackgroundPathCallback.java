/*
 * Receives a resolved avatar image path, stores it on the activity as headImagePath and starts a
 * HeaderImageTask to load and show it. A null result is ignored.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.BitmapCallback;
import com.gardatec.sdk.util.SdkLog;

final class BackgroundPathCallback implements BitmapCallback {
	final GrapHbActivity GrapHbActivity;
	BackgroundPathCallback(GrapHbActivity grapHbActivity) {
		GrapHbActivity = grapHbActivity;
	}
	public void onResult(Object result) {
		if(result != null){
			GrapHbActivity.headImagePath = (String)result;
			SdkLog.logInfo("path="+GrapHbActivity.headImagePath);
			new HeaderImageTask(GrapHbActivity).execute(new String[]{GrapHbActivity.headImagePath});
		}
	}
}
