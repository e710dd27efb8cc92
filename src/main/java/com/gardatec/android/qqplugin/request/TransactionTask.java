/*
 * Builds a charge request URL for one of three request types from the stored parameters, then
 * passes it with the session data and the transactor's callback to dispatch. Type 1 uses the
 * authen builder, 2 the verify builder and 3 the regbind builder.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.os.ResultReceiver;

import org.json.JSONObject;

final class TransactionTask extends AsyncRequestTask {

	private ChargeRequest transactor;
	private final JSONObject params;
	private final int type;

	private final Context context;
	private final String uin;
	private final String token;
	private final String source;
	private final ResultReceiver receiver;

	TransactionTask(ChargeRequest transactor, JSONObject params, int type,
			Context context, String uin, String token, String source,
			ResultReceiver receiver) {
		this.transactor = transactor;
		this.params = params;
		this.type = type;

		this.context = context;
		this.uin = uin;
		this.token = token;
		this.source = source;
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		boolean alive = true;
		StringBuilder params = new StringBuilder();
		// optInt yields 0 when trans_seq is absent.
		int traceSequence = this.params.optInt("trans_seq");
		switch (this.type) {
		case 1:
			params.append(ChargeRequest.buildChargeAuthenUrl(this.context,
					this.params));
			break;
		case 2:
			params.append(ChargeRequest.buildChargeVerifyUrl(this.context,
					this.params));
			break;
		case 3:
			params.append(ChargeRequest.buildChargeRegbindUrl(this.context,
					this.params));
			break;
		// Unknown types leave the builder empty, so url is an empty string and alive is passed as
		// false.
		default:
			alive = false;
			break;
		}
		String url = params.toString();
		// skey and skey_type become empty strings when missing; the callback is read from the
		// transactor at run time, not at construction.
		dispatch(this.context, this.type, alive, traceSequence, url, this.uin,
				this.token, this.source, this.params.optString("skey"),
				this.params.optString("skey_type"), this.receiver,
				transactor.callback, ChargeRequest.class.getName());
	}
}
