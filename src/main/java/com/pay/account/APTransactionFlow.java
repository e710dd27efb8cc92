package com.pay.account;

import android.content.Context;

import com.pay.api.IAPNetCallBack;
import com.pay.api.request.APQueryRequest;
import com.pay.http.APHttpManager;
import com.pay.network.modle.APTransactionAns;
import com.pay.network.modle.APTransactionModel;

import java.util.HashMap;

import unnamed.PayKeyFetcher;
import com.pay.tool.APLog;
import unnamed.PayConfig;

/**
 * Sends a transaction query for the given request. It fetches a key first when the app id or the
 * access token is empty.
 */
public final class APTransactionFlow {
	/**
	 * Read by TransactionKeyCallback to report a failed or cancelled key fetch.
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
		// Both app id and access token must be non-empty to skip the key fetch.
		if (PayConfig.getInstance().getAppId().length() > 0
				&& PayConfig.getInstance().getAccessToken().length() > 0) {
			APLog.logInfo("APTransactionFlow",
					"launch not need changeKey");
			sendRequest();
		} else {
			APLog.logInfo("APTransactionFlow", "launch need changeKey");
			new PayKeyFetcher(context).getKey(new TransactionKeyCallback(this));
		}
	}

	/**
	 * Also called by TransactionKeyCallback once a key is fetched. The result goes to
	 * TransactionObserver.
	 */
	public void sendRequest() {
		APTransactionModel modle = new APTransactionModel();
		APTransactionAns ans = new APTransactionAns(APHttpManager.getInstance(),
				new TransactionObserver(this), new HashMap<String, String>(),
				"transaction");
		modle.setHttpAns(ans);
		modle.send(request);
	}
}
