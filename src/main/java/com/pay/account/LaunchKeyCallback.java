/*
 * Continues APH5BalanceLauncher.launch after a key fetch: success ignores the returned string and
 * sends the balance query, while failure or cancel closes the wait dialog that launch opened and
 * reports -1 as a balance error.
 */
package com.pay.account;

import com.pay.ui.common.APUICommonMethod;

import unnamed.KeyCallback;
import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;

final class LaunchKeyCallback implements KeyCallback {
	final APH5BalanceLauncher launcher;

	LaunchKeyCallback(APH5BalanceLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onGetKeySucc(String url) {
		APLog.logInfo("APH5Balance", "launch changeKey succ");
		launcher.getBalance();
	}

	@Override
	public void onGetKeyFail(int code, String msg) {
		APLog.logInfo("APH5Balance", "launch changeKey Fail");
		APUICommonMethod.dismissWaitDialogs();
		// The fetch's own code is dropped; only the message is passed on.
		APCommMethod.balanceErrorCallBack(-1, msg);
	}

	@Override
	public void onGetKeyCancel() {
		APLog.logInfo("APH5Balance", "launch changeKey Cancel");
		APUICommonMethod.dismissWaitDialogs();
		APCommMethod.balanceErrorCallBack(-1, "查询余额取消");
	}

}
