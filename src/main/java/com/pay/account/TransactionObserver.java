package com.pay.account;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.network.modle.APTransactionAns;
import com.pay.tool.APLog;

/**
 * The transaction flow's answer for the caller: the flow JSON under "transaction" on success, the
 * code and message on a failed answer or request, MidasNetStop when it was called off.
 */
final class TransactionObserver implements IAPHttpAnsObserver {
	private final APTransactionFlow flow;

	TransactionObserver(APTransactionFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onFinish(APBaseHttpAns ans) {
		APLog.i("APTransactionFlow", "transaction finish ret=" + ans.getResultCode());
		if (ans.getResultCode() == 0) {
			flow.callBack.MidasNetFinish("transaction", ((APTransactionAns) ans).getTransactionJson());
		} else if (ans.getResultCode() != 1094 && ans.getResultCode() != 1099) {
			flow.callBack.MidasNetError("transaction", ans.getResultCode(), ans.getResultMessage());
		}
	}

	@Override
	public void onError(APBaseHttpAns ans) {
		flow.callBack.MidasNetError("transaction", ans.getResultCode(), ans.getErrorMessage());
	}

	@Override
	public void onStop(APBaseHttpAns ans) {
		flow.callBack.MidasNetStop("transaction");
	}
}
