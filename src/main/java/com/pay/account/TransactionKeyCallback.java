/*
 * Continues APTransactionFlow.start after a key exchange: success sends the transaction request,
 * failure passes the exchange's code and message to the flow's callback under the name
 * "transaction", and cancel reports a stop under the same name.
 */
package com.pay.account;

import com.pay.buyManager.IAPGetKeyCallBack;
import com.pay.tool.APLog;

final class TransactionKeyCallback implements IAPGetKeyCallBack {
	final APTransactionFlow flow;

	TransactionKeyCallback(APTransactionFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onGetKeySucc(String ret) {
		APLog.logInfo("APTransactionFlow", "launch changeKey succ");
		flow.sendRequest();
	}

	@Override
	public void onGetKeyFail(int code, String msg) {
		APLog.logInfo("APTransactionFlow", "launch changeKey Fail");
		flow.callBack.MidasNetError("transaction", code, msg);
	}

	@Override
	public void onGetKeyCancel() {
		APLog.logInfo("APTransactionFlow", "launch changeKey Cancel");
		flow.callBack.MidasNetStop("transaction");
	}
}
