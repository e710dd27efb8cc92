/*
 * Handles the finish dialog's button for users who have not yet enabled auto-renew. It records a
 * continue event and calls toWechatSign again with the app id and sign URL captured at
 * construction.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

class APWechatPaySDK$FinishDialogResignListener implements DialogInterface.OnClickListener {
	private APWechatPaySDK sdk;
	private String appId;
	private String signUrl;

	APWechatPaySDK$FinishDialogResignListener(APWechatPaySDK sdk, String appId, String signUrl) {
		this.sdk = sdk;
		this.appId = appId;
		this.signUrl = signUrl;
	}

	public void onClick(DialogInterface dialog, int which) {
		APDataReportManager.getInstance().insertData(
				"sdk.sign.finishDialog.continue",
				APDataInterface.singleton().getSaveType(), null, null, null);

		sdk.toWechatSign(appId, signUrl);
	}
}
