/*
 * Runs one bank-side request off the caller's thread. run picks a URL builder on PayApiBuilder by
 * requestType and sends the resulting text through a RequestSender built with the header from
 * RequestSigner.getUrlHeader. It then hands the returned Bundle back to the same PayApiBuilder's
 * execute, together with the type, a callback flag and the transaction sequence. The constructor
 * sets the fields once and only run reads them.
 */
package com.gardatec.android.qqplugin.bridge;

import android.content.Context;
import android.os.Bundle;

import com.gardatec.android.qqplugin.net.RequestSender;

import org.json.JSONObject;

class BankRequestTask extends BridgeWorker {
	private final int requestType;
	private final JSONObject params;
	private final Context context;

	/**
	 * The builder both produces the request text and receives the reply, so one instance ties a
	 * request to its result.
	 */
	final PayApiBuilder owner;

	BankRequestTask(PayApiBuilder builder, int requestType, Context context, JSONObject params) {
		this.owner = builder;
		this.requestType = requestType;
		this.context = context;
		this.params = params;
	}

	@Override
	public void run() {
		// seq stays 0 for type 0, type 10 and unmatched types. The other cases read trans_seq, and
		// optInt also gives 0 when that key is missing or not numeric.
		int seq = 0;
		// Only type 10 and unmatched types clear this flag, so only for those is execute told not
		// to call back.
		boolean callback = true;
		StringBuilder buf = new StringBuilder();
		switch (requestType) {
		case 0:
			buf.append(owner.buildRequestUrl(this.context, this.params));
			break;
		case 1:
			buf.append(owner.buildOpenUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 2:
			buf.append(owner.buildCloseUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 3:
			buf.append(owner.buildQueryUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 4:
			buf.append(owner.buildUnbindUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 5:
			buf.append(owner.buildPayUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 6:
			buf.append(owner.buildRefundUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 7:
			buf.append(owner.buildCheckUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 8:
			buf.append(owner.buildSignUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 9:
			buf.append(owner.buildStatusUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 10:
			buf.append(owner.buildCancelUrl(this.context, this.params));
			callback = false;
			break;
		case 11:
			buf.append(owner.buildSetPasswdUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 12:
			buf.append(owner.buildVerifyBankUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 13:
			buf.append(owner.buildBindUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 14:
			buf.append(owner.buildAuthUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		case 15:
			buf.append(owner.buildNoticeUrl(this.context, this.params));
			seq = this.params.optInt("trans_seq");
			break;
		// An unmatched type leaves buf empty, so an empty request is still sent and its result is
		// passed on with callback false.
		default:
			callback = false;
			break;
		}
		String request = buf.toString();
		String urlHeader = RequestSigner.getUrlHeader(this.context);
		// task is the inherited field. Each run creates a new sender with the header current at
		// that moment.
		this.task = new RequestSender(urlHeader);

		Bundle result = task.send(request);
		// requestType goes back unchanged so execute can tell which builder produced the request.
		this.owner.execute(this.context, this.requestType, result, callback, seq);
	}
}
