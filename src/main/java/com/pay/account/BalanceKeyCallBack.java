/*
 * Receives the key exchange result for the balance screen. Success sends the balance query. Cancel
 * or failure stops the header animation, pops the activity and reports error -1, with a fixed
 * message on cancel or the given error text on failure.
 */
package com.pay.account;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.tool.APCommMethod;
import com.pay.ui.common.APUICommonMethod;

final class BalanceKeyCallBack implements IAPGetKeyCallBack
{

	private APBalanceActivity activity;

	BalanceKeyCallBack(APBalanceActivity activity)
	{
		this.activity = activity;
	}

	public final void onGetKeyCancel()
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, "查询余额取消");
	}

	public final void onGetKeyFail(int errorCode, String errorInfo)
	{
		activity.head.stopAnimation();
		APUICommonMethod.popActivity();
		APCommMethod.balanceErrorCallBack(-1, errorInfo);
	}

	public final void onGetKeySucc(String succdesc)
	{
		activity.getBalance();
	}
}
