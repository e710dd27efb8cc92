/*
 * Runs a transaction query. start copies the request's session fields into the shared
 * APDataInterface. It sends the request at once when both app keys are present, or first fetches a
 * key, with TransactionKeyCallback calling sendRequest on success. Replies go to
 * TransactionObserver, and key failures go to callBack.
 */
package com.pay.account;

import android.content.Context;

import com.pay.api.IAPNetCallBack;
import com.pay.api.request.APQueryRequest;
import com.pay.buyManager.APGetKeyManager;
import com.pay.http.APHttpHandle;
import com.pay.network.modle.APTransactionAns;
import com.pay.network.modle.APTransactionReq;
import com.pay.tool.APAppDataInterface;

import java.util.HashMap;

import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;

public final class APTransactionFlow {
	/**
	 * Package-private so TransactionKeyCallback can report key failures and cancels to it.
	 */
	IAPNetCallBack callBack;
	private APQueryRequest request;
	private Context context;

	public APTransactionFlow(Context context, APQueryRequest request,
			IAPNetCallBack callBack) {
		this.context = context;
		this.request = request;
		this.callBack = callBack;
	}

	public void start() {
		APLog.logInfo("APTransactionFlow", "launch start");
		// The key request reads the caller's session from the pay session, as the balance query sets it.
		APDataInterface header = APDataInterface.singleton();
		header.setOpenId(request.openId);
		header.setOpenKey(request.openKey);
		header.setSessionId(request.sessionId);
		header.setSessionType(request.sessionType);
		header.setPf(request.pf);
		header.setPfKey(request.pfKey);
		// Both the secret key and the crypto key must be non-empty to skip the key exchange.
		if (APAppDataInterface.singleton().getSecretKey().length() > 0
				&& APAppDataInterface.singleton().getCryptoKey().length() > 0) {
			APLog.logInfo("APTransactionFlow",
					"launch not need changeKey");
			sendRequest();
		} else {
			APLog.logInfo("APTransactionFlow", "launch need changeKey");
			new APGetKeyManager(context).changeKey(new TransactionKeyCallback(this));
		}
	}

	public void sendRequest() {
		APTransactionReq modle = new APTransactionReq();
		APTransactionAns ans = new APTransactionAns(APHttpHandle.getIntanceHandel(),
				new TransactionObserver(this), new HashMap<String, String>(),
				"transaction");
		modle.setHttpAns(ans);
		modle.startService(request);
	}
}
