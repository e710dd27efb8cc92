package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

/**
 * Handles a released back key on the auto-renew prompt. It returns false, so the key is not consumed.
 */
class APWechatPaySDK$RenewPromptKeyListener implements DialogInterface.OnKeyListener {
	private APWechatPaySDK sdk;

	APWechatPaySDK$RenewPromptKeyListener(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
			
			APDataReportManager
			.getInstance()
			.insertData("sdk.sign.dialog.keyback",
					APDataInterface.singleton()
							.getSaveType(), null, null, null);
			
			dialog.cancel();
			APUICommonMethod.popActivity();
			sdk.paySuccCallBack(8, -1);
		}
		return false;
	}
}
