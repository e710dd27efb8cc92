/*
 * Receives the balance query reply for APBalanceSaveSuccActivity: every outcome stops the header
 * animation, a finished reply switches MidasPayApi into balance mode and shows the balance, and a
 * stop or error reports -1 with the reply message.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

import app.model.MidasPayApi;
import com.pay.tool.APCommMethod;

final class ActivityQueryObserver implements IAPHttpAnsObserver {
	final APBalanceSaveSuccActivity activity;

	ActivityQueryObserver(APBalanceSaveSuccActivity act) {
		activity = act;
	}

	@Override
	public void onStop(APBaseHttpAns res) {
		activity.head.stopAnimation();
		APCommMethod
				.balanceErrorCallBack(-1, res.getResultMessage());
		return;
	}

	@Override
	public void onFinish(APBaseHttpAns res) {
		activity.head.stopAnimation();
		MidasPayApi.getInstance().balanceMode = true;
		activity.showAccountBalance();
	}

	@Override
	public void onError(APBaseHttpAns res) {
		activity.head.stopAnimation();
		APCommMethod.balanceErrorCallBack(-1,
				res.getResultMessage());
	}
}
