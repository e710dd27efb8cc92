package com.gardatec.android.qqplugin.command;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.request.BaseRequest;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.request.RequestThread;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

/**
 * The owner's identity requests of the name/ID check screen (IdVerifyActivity); ACTION, this
 * class's name, is the action NetRequestFactory builds it for. Codes: 2 the real-name check (true
 * name and ID number go to the name-auth service, whose answer carries auth_comment), 3 the
 * owner's check before a forgotten pay password is reset (flag 1, then the reset screen).
 */
public class CallbackAction extends BaseRequest {
	public static final String ACTION = "com.gardatec.android.qqplugin.command.CallbackAction";

	@Override
	public final void dispatch(Context context, int type, JSONObject params, String tokenId,
			String comeFrom, String uin, ResultReceiver receiver) {
		task = new Task(this, context, type, params, tokenId, comeFrom, uin, receiver);
		TaskPool.getInstance().execute(task);
	}

	/** Code 2: the name-auth request with the true name, ID number and its type. */
	static String buildNameAuthUrl(Context context, JSONObject params) {
		StringBuffer query = new StringBuffer();
		StringBuffer url = new StringBuffer(getUrlHead(0, 1)).append(ApiConstants.nameAuthPath);
		query.append("uin=").append(params.optString("uin"));
		query.append("&come_from=").append(params.optInt("come_from"));
		query.append("&app_info=").append(params.optString("app_info"));
		query.append("&true_name=").append(Uri.encode(params.optString("true_name")));
		query.append("&creditcard_id=").append(params.optString("creditcard_id").toUpperCase());
		query.append("&cre_type=").append(params.optString("cre_type"));
		return withTicket(context, url, query, params);
	}

	/** Code 3: the owner's true name and ID number checked before the pay password is reset. */
	static String buildResetCheckUrl(Context context, JSONObject params) {
		StringBuffer query = new StringBuffer();
		StringBuffer url = new StringBuffer(getUrlHead(0, 1)).append(ApiConstants.authResetPasswdPath);
		query.append("uin=").append(params.optString("uin"));
		query.append("&flag=").append(params.optString("flag"));
		query.append("&true_name=").append(Uri.encode(params.optString("true_name")));
		query.append("&creditcard_id=").append(params.optString("creditcard_id").toUpperCase());
		return withTicket(context, url, query, params);
	}

	/** The encrypted query, then skey and skey_type in clear (random with any QQ ticket). */
	private static String withTicket(Context context, StringBuffer url, StringBuffer query, JSONObject params) {
		int transSeq = params.optInt("trans_seq");
		url.append(PayHelper.buildEncryptedRequest(context, url.toString(), transSeq, query.toString()));
		String skey = params.optString("skey");
		if (!Utils.isEmpty(skey)) {
			url.append("&skey=").append(skey);
		}
		String skeyType = params.optString("skey_type");
		url.append("&skey_type=").append(skeyType);
		if (!"0".equals(skeyType)) {
			url.append("&random=").append(transSeq);
		}
		return url.toString();
	}

	static final class Task extends RequestThread {
		private final CallbackAction owner;
		private final Context context;
		private final int type;
		private final JSONObject params;
		private final String tokenId;
		private final String comeFrom;
		private final String uin;
		private final ResultReceiver receiver;

		Task(CallbackAction owner, Context context, int type, JSONObject params, String tokenId,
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
			String url = type == 3 ? buildResetCheckUrl(context, params) : buildNameAuthUrl(context, params);
			sendRequest(context, type, true, params.optInt("trans_seq"), url, tokenId, comeFrom, uin,
					params.optString("skey"), params.optString("skey_type"), receiver, owner.listener, ACTION);
		}
	}
}
