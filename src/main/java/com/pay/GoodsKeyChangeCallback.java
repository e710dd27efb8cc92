package com.pay;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APUICommonMethod;

/** Keys fetched for a goods purchase: the goods' token and information load; else the pay ends. */
final class GoodsKeyChangeCallback implements IAPGetKeyCallBack {
	private final APGoodsTokenAndInfo info;

	GoodsKeyChangeCallback(APGoodsTokenAndInfo info) {
		this.info = info;
	}

	@Override
	public void onGetKeySucc(String succdesc) {
		info.fetchGoodsTokenAndInfo(info.goodsToken, info.goodsNo, info.goodsName, info.goodsPrice, info.extraOne,
				info.extraTwo, info.extraThree, info.extraFour);
	}

	@Override
	public void onGetKeyFail(int errorCode, String errorInfo) {
		APUICommonMethod.dismissWaitDialog();
		APCommMethod.payErrorCallBack(-1, errorInfo);
	}

	@Override
	public void onGetKeyCancel() {
		APUICommonMethod.dismissWaitDialog();
		APCommMethod.payErrorCallBack(2, "");
	}
}
