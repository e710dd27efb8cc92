package com.pay.buyManager;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

/**
 * keyCode 4 is KEYCODE_BACK and action 1 is ACTION_UP, so this handles a released back key on the
 * auto-renew prompt. It returns false, so the key is not consumed.
 */
class APWechatPaySDK$4 implements DialogInterface.OnKeyListener {
	private APWechatPaySDK sdk;

	APWechatPaySDK$4(APWechatPaySDK sdk) {
		this.sdk = sdk;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == 4) && (event.getAction() == 1)) {
			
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
