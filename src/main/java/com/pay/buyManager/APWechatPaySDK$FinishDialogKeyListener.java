/*
 * Treats a released back key on the finish dialog like the "enabled" answer. It records a keyback
 * event, closes the dialog, pops the activity and reports success with provide state -1.
 */
package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

class APWechatPaySDK$FinishDialogKeyListener implements DialogInterface.OnKeyListener {
	private APWechatPaySDK sdk;

	APWechatPaySDK$FinishDialogKeyListener(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			APDataReportManager
					.getInstance()
					.insertData("sdk.sign.finishDialog.keyback",
							APDataInterface.singleton()
									.getSaveType(), null, null, null);
			dialog.cancel();
			APUICommonMethod.popActivity();
			sdk.paySuccCallBack(8, -1);
		}
		// Returning false leaves the key unconsumed, including after the branch above has run.
		return false;
	}
}
