/*
 * Receives the balance reply started by APH5BalanceLauncher.getBalance and either ends the flow
 * with an error or hands the result code to launchH5.
 */
package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APUICommonMethod;

import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;

final class H5BalanceObserver implements IAPHttpAnsObserver {
	final APH5BalanceLauncher launcher;

	H5BalanceObserver(APH5BalanceLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onStop(APBaseHttpAns res) {
		APLog.logInfo("APH5Balance", "getBalance onStop");
		APUICommonMethod.dismissWaitDialogs();
		APCommMethod.balanceErrorCallBack(-1, res.getResultMessage());
	}

	@Override
	public void onFinish(APBaseHttpAns res) {
		APLog.logInfo("APH5Balance", "getBalance onFinish, "
				+ "msg=" + res.toString());
		int resultCode = res.getResultCode();
		switch (resultCode) {
			// These three codes end the flow with a busy alert that shows the code, and a -1
			// balance error; any other code, including 0, opens the page, and only 0 adds the
			// balance.
			case 1018:
			case 1094:
			case 1099:
				APUICommonMethod.dismissWaitDialogs();
				APUICommonMethod.showToastAlert(launcher.context, "系统繁忙,请稍后再试"
						+ resultCode, null, true);
				APCommMethod.balanceErrorCallBack(-1,
						res.getResultMessage());
				return;
			default:
				launcher.launchH5(resultCode);
				return;
		}
	}

	@Override
	public void onError(APBaseHttpAns res) {
		APLog.logInfo("APH5Balance", "getBalance onError, "
				+ "msg=" + res.toString());
		APUICommonMethod.dismissWaitDialogs();
		APCommMethod.balanceErrorCallBack(-1, res.getResultMessage());
	}
}
