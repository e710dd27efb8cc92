/*
 * Handles the auto-renew prompt's confirm button. It records a sure event, closes the dialog and
 * starts prepareWechatSign with the captured app id and URL, passing the SDK's current fromType
 * and callType so those stay unchanged.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;

class APWechatPaySDK$RenewPromptConfirmListener implements DialogInterface.OnClickListener {
	private APWechatPaySDK sdk;
	private String appId;
	private String signUrl;

	APWechatPaySDK$RenewPromptConfirmListener(APWechatPaySDK sdk, String appId, String signUrl) {
		this.sdk = sdk;
		this.appId = appId;
		this.signUrl = signUrl;
	}

	public void onClick(DialogInterface dialog, int which) {
		APDataReportManager.getInstance().insertData("sdk.sign.dialog.sure",
				APDataInterface.singleton().getSaveType(), null, null, null);
		dialog.cancel();
		sdk.prepareWechatSign(appId, signUrl, sdk.fromType, sdk.callType);
	}
}
