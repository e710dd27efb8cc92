package com.pay;

import com.pay.buyManager.IAPGetBuyInfoCallBack;

/** The goods' token and information are there: the pay page opens. */
final class GoodsInfoCallback implements IAPGetBuyInfoCallBack {
	private final APGoodsTokenAndInfo info;

	GoodsInfoCallback(APGoodsTokenAndInfo info) {
		this.info = info;
	}

	@Override
	public void onSucc(int saveType) {
		info.showPayPage();
	}
}
