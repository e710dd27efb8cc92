package com.gardatec.android.qqplugin.core;

import android.content.Context;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.RequestThread;
import com.gardatec.android.qqplugin.cache.TaskPool;

import org.json.JSONObject;

/**
 * The pay success page's request (ActionNames.AD_INFO): code 19 asks qpay_ad_pull.cgi what the
 * page shows of the merchant (bargainor_id) of a paid transaction; the answer goes to the listener
 * under this class's name.
 */
public class AdInfoRequest extends BaseRequest {

	@Override
	public final void dispatch(Context context, int type, JSONObject params, String tokenId, String comeFrom,
			String uin, ResultReceiver receiver) {
		task = new AdInfoTask(this, context, type, params, tokenId, comeFrom, uin, receiver);
		TaskPool.getInstance().execute(task);
	}

	/** The request's URL: uin, bargainor_id and transaction_id in req_text; random for a skey_type other than "0". */
	static String buildAdPullUrl(Context context, JSONObject params) {
		StringBuilder url = new StringBuilder(getUrlHead(0, 2));
		url.append("/cgi-bin/clientv1.0/qpay_ad_pull.cgi?ver=2.0&chv=3&req_text=");
		String skeyType = params.optString("skey_type");
		String text = "skey=" + params.optString("skey") + "&skey_type=" + skeyType
				+ "&uin=" + params.optString("uin") + "&bargainor_id=" + params.optString("bargainor_id")
				+ "&transaction_id=" + params.optString("transaction_id");
		int transSeq = params.optInt("trans_seq");
		url.append(PayHelper.buildEncryptedRequest(context, url.toString(), transSeq, text));
		if (!"0".equals(skeyType)) {
			url.append("&random=").append(transSeq);
		}
		return url.toString();
	}

	private static final class AdInfoTask extends RequestThread {
		private final AdInfoRequest owner;
		private final Context context;
		private final int type;
		private final JSONObject params;
		private final String tokenId, comeFrom, uin;
		private final ResultReceiver receiver;

		AdInfoTask(AdInfoRequest owner, Context context, int type, JSONObject params, String tokenId,
				String comeFrom, String uin, ResultReceiver receiver) {
			this.owner = owner;
			this.context = context;
			this.type = type;
			this.params = params;
			this.tokenId = tokenId;
			this.comeFrom = comeFrom;
			this.uin = uin;
			this.receiver = receiver;
		}

		@Override
		public void run() {
			String url = type == 19 ? buildAdPullUrl(context, params) : "";
			sendRequest(context, type, true, params.optInt("trans_seq"), url, tokenId, comeFrom, uin,
					params.optString("skey"), params.optString("skey_type"), receiver, owner.listener,
					AdInfoRequest.class.getName());
		}
	}
}
