/*
 * Handles the auto-renew prompt's back button. It records a cancel event, closes the dialog, pops
 * the activity and still reports a success callback on channel 8, because this prompt only appears
 * after a successful payment.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

class APWechatPaySDK$RenewPromptBackListener implements DialogInterface.OnClickListener {
	private APWechatPaySDK sdk;

	APWechatPaySDK$RenewPromptBackListener(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public void onClick(DialogInterface dialog, int which) {
		APDataReportManager.getInstance().insertData(
				"sdk.sign.dialog.cancel",
				APDataInterface.singleton().getSaveType(), null, null, null);

		dialog.cancel();
		APUICommonMethod.popActivity();
		sdk.paySuccCallBack(8, -1);
	}
}
