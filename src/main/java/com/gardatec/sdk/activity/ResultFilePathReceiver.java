/*
 * On result code 0, reads the file_Path string from the bundle, gives it to the activity's
 * resource loader and asks the loader to load that path. Other codes and a null loader do nothing.
 */
package com.gardatec.sdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class ResultFilePathReceiver extends ResultReceiver {
	final GrapHbActivity GrapHbActivity;
	ResultFilePathReceiver(GrapHbActivity grapHbActivity, Handler handler) {
		super(handler);
		GrapHbActivity = grapHbActivity;
	}
	protected void onReceiveResult(int resultCode, Bundle resultData){
		super.onReceiveResult(resultCode, resultData);
		if (resultCode == 0) {
			//获取加载成功的路径
			String filePath = resultData.getString("file_Path");
			if(GrapHbActivity.resourceLoader != null){
				GrapHbActivity.resourceLoader.setFilePath(filePath);
				GrapHbActivity.resourceLoader.load(filePath, 0, 3);
			}
		}
	}
}
