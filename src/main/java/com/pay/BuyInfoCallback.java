package com.pay;

import com.pay.buyManager.IAPGetBuyInfoCallBack;

/** The buy information is there: the buy page opens the screen of the save type. */
final class BuyInfoCallback implements IAPGetBuyInfoCallBack {
	private final APBuyPage page;

	BuyInfoCallback(APBuyPage page) {
		this.page = page;
	}

	@Override
	public void onSucc(int saveType) {
		page.showBuyPage(saveType);
	}
}
