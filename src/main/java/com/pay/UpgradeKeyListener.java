package com.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pay.tool.APCommMethod;

/** Back on the upgrade offer closes it and ends the pay as cancelled. */
final class UpgradeKeyListener implements DialogInterface.OnKeyListener {
	private final APBuyPage page;

	UpgradeKeyListener(APBuyPage page) {
		this.page = page;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			APCommMethod.payErrorCallBack(2, "");
			return true;
		}
		return false;
	}
}
