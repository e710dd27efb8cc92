/*
 * Handles the finish dialog's button saying auto-renew is already on. It records a tracking event,
 * closes the dialog, pops the current activity and reports success on channel 8 with provide state
 * -1.
 */
package com.pay.buyManager;

import android.content.DialogInterface;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

class APWechatPaySDK$FinishDialogEnabledListener implements DialogInterface.OnClickListener {
	private APWechatPaySDK sdk;

	APWechatPaySDK$FinishDialogEnabledListener(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		APDataReportManager.getInstance().insertData(
				"sdk.sign.finishDialog.finish",
				APDataInterface.singleton().getSaveType(), null, null, null);
		
		dialog.cancel();
		APUICommonMethod.popActivity();
		sdk.paySuccCallBack(8, -1);
	}
}
