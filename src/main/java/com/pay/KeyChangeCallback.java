package com.pay;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APUICommonMethod;

/** Keys fetched for the buy page: the buy information loads; a failure or cancel ends the pay. */
final class KeyChangeCallback implements IAPGetKeyCallBack {
	private final APBuyPage page;

	KeyChangeCallback(APBuyPage page) {
		this.page = page;
	}

	@Override
	public void onGetKeySucc(String succdesc) {
		page.loadBuyInfo();
	}

	@Override
	public void onGetKeyFail(int errorCode, String errorInfo) {
		APUICommonMethod.dismissWaitDialog();
		APUICommonMethod.showToastAlert(page.context, errorInfo, null, true);
		APCommMethod.payErrorCallBack(-1, errorInfo);
	}

	@Override
	public void onGetKeyCancel() {
		APUICommonMethod.dismissWaitDialog();
		APCommMethod.payErrorCallBack(2, "");
	}
}
