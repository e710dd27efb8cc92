/*
 * Builds the request URLs for several payment operations and sends them in the background.
 * dispatch wraps its arguments in a PayUrlTask and queues it on the shared TaskPool, and the task
 * picks one of the static build methods by operation type. Most builders start from an endpoint
 * taken from ApiConstants, or from getUrlHead plus a path. They collect fields from the JSON
 * params into a plain query and append what PayHelper.buildEncryptedRequest returns for that
 * query, and most then add the skey fields after it in clear. Keys that are absent, read through
 * optString or optInt, become empty strings or 0 rather than errors.
 */
package com.gardatec.android.qqplugin.request;

import android.content.Context;
import android.net.Uri;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.cache.TaskPool;
import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

public class PayUrlBuilder extends BaseRequest {
	/**
	 * Log tag, read only by the debug line in buildPayeeUrl.
	 */
	private static String TAG6 = PayUrlBuilder.class.getSimpleName();

	/**
	 * The new task is stored in the inherited task field and then run by TaskPool, so dispatch
	 * returns before any URL is built; the receiver and the uin, key and extra strings are only
	 * passed through to the task.
	 */
	@Override
	public final void dispatch(Context context, int operationType,
			JSONObject params, String uin, String key, String extra,
			ResultReceiver receiver) {
		task = new PayUrlTask(this, params, operationType, context, uin, key, extra,
				receiver);
		TaskPool.getInstance().execute(task);
	}

	/**
	 * Encrypts uin and sp_data against the reward callback base. For uin 10001 and sp_data abc the
	 * plain query is uin=10001&sp_data=abc. skey_type and skey then follow in clear, and a missing
	 * skey still yields a trailing &skey= with no value.
	 */
	protected static String buildSpUrl(Context context, JSONObject params) {
		StringBuffer urlBase = new StringBuffer();
		StringBuffer url = new StringBuffer();
		urlBase.append(ApiConstants.rewardCallbackUrl);
		String uin = params.optString("uin");
		String sp_data = params.optString("sp_data");
		url.append("uin=" + uin).append("&sp_data=" + sp_data);
		// The base URL built so far and trans_seq (0 when absent) go to the encryption helper
		// together with the query, and its result is appended right after that base, so the base
		// must be complete before this call.
		urlBase.append(PayHelper.buildEncryptedRequest(context,
				urlBase.toString(), params.optInt("trans_seq"), url.toString()));
		urlBase.append("&skey_type=").append(params.optString("skey_type"));
		String sbSkey = params.optString("skey");
		urlBase.append("&skey=").append(sbSkey);
		return urlBase.toString();
	}

	/**
	 * Ten reward fields form the encrypted query, and each is sent even when empty.
	 */
	protected static String buildRewardUrl(Context context, JSONObject params) {
		StringBuffer urlBase = new StringBuffer();
		StringBuffer url = new StringBuffer();
		urlBase.append(ApiConstants.rewardOrderUrl);
		String uin = params.optString("uin");
		String payer_name = params.optString("payer_name");
		String seller_uin = params.optString("seller_uin");
		String seller_name = params.optString("seller_name");
		String total_fee = params.optString("total_fee");
		String memo = params.optString("memo");
		String scene = params.optString("scene");
		String meta = params.optString("meta");
		String reward_name = params.optString("reward_name");
		String auth_key = params.optString("auth_key");
		url.append("uin=" + uin).append("&payer_name=" + payer_name).append("&seller_uin=" + seller_uin);
		url.append("&seller_name=" + seller_name).append("&total_fee=" + total_fee).append("&memo=" + memo);
		url.append("&scene=" + scene).append("&meta=" + meta).append("&reward_name=" + reward_name);
		url.append("&auth_key=" + auth_key);
		int transSeq = params.optInt("trans_seq");
		urlBase.append(PayHelper.buildEncryptedRequest(context, urlBase.toString(), transSeq, url.toString()));
		urlBase.append("&skey_type=");
		String sbSkey = params.optString("skey_type");
		urlBase.append(sbSkey);
		// A random parameter equal to trans_seq is added for every skey_type except the literal
		// "0", including an absent one, which reads as an empty string; with skey_type 1 and
		// trans_seq 42 the tail is &skey_type=1&random=42&skey= followed by the skey.
		if (!"0".equals(sbSkey)) {
			urlBase.append("&random=");
			urlBase.append(transSeq);
		}
		String skey = params.optString("skey");
		urlBase.append("&skey=").append(skey);		
		return urlBase.toString();
	}

	/**
	 * Only to_uin passes through Uri.encode before it enters the encrypted query; the other four
	 * fields go in as read.
	 */
	protected static String buildToUinUrl(Context context, JSONObject params) {
		StringBuffer urlBase = new StringBuffer();
		StringBuffer url = new StringBuffer();
		urlBase.append(ApiConstants.qrcodePushUrl);
		String uin = params.optString("uin");
		String name = params.optString("name");
		String to_uin = Uri.encode(params.optString("to_uin"));
		String pay_status = params.optString("pay_status");
		String come_from = params.optString("come_from");
		url.append("uin=" + uin).append("&name=" + name).append("&to_uin=" + to_uin);
		url.append("&pay_status=" + pay_status).append("&come_from=" + come_from);
		urlBase.append(PayHelper.buildEncryptedRequest(context,
				urlBase.toString(), params.optInt("trans_seq"), url.toString()));
		urlBase.append("&skey_type=").append(params.optString("skey_type"));
		String sbSkey = params.optString("skey");
		urlBase.append("&skey=").append(sbSkey);
		return urlBase.toString();
	}

	/**
	 * Unlike the other encrypted builders, this one puts skey_type and skey inside the query
	 * before encryption, so nothing is appended after the helper's result. The optional fields are
	 * tested after encoding, and Uri.encode of an empty string is empty, so absent source,
	 * group_type, group_uin or app_info keys leave no parameter. memo, come_from and histrans_sign
	 * are always present.
	 */
	protected static String buildPayeeUrl(Context context, JSONObject params) {
		StringBuffer urlBase = new StringBuffer();
		StringBuffer url = new StringBuffer();
		urlBase.append(ApiConstants.transactionUrl);
		String uin = params.optString("uin");
		String payee_uin = params.optString("payee_uin");
		String payee_nick = Uri.encode(params.optString("payee_nick"));
		String total_fee = params.optString("total_fee");
		String memo = Uri.encode(params.optString("memo"));
		String group_source = Uri.encode(params.optString("source"));
		String group_type = Uri.encode(params.optString("group_type"));
		String group_id = Uri.encode(params.optString("group_uin"));
		String hl5_tree = params.optString("na_from_h5_data");
		String come_from = params.optString("come_from");
		String histransSign = params.optString("histrans_sign");
		String appInfo = Uri.encode(params.optString("app_info"));
		url.append("uin=" + uin);
		url.append("&payee_uin=" + payee_uin);
		url.append("&payee_nick=" + payee_nick);
		url.append("&total_fee=" + total_fee);
		url.append("&memo=" + memo);
		if (!TextUtils.isEmpty(group_source))
			url.append("&source=" + group_source);
		if (!TextUtils.isEmpty(group_type))
			url.append("&group_type=" + group_type);
		if (!TextUtils.isEmpty(group_id))
			url.append("&group_uin=" + group_id);
		if (!TextUtils.isEmpty(appInfo))
			url.append("&app_info=" + appInfo);
		// na_from_h5_data is the only optional field that is checked and appended without
		// encoding.
		if (!TextUtils.isEmpty(hl5_tree))
			url.append("&na_from_h5_data=" + hl5_tree);
		url.append("&come_from=" + come_from);
		url.append("&histrans_sign=" + histransSign);
		url.append("&skey_type=");
		String skeyType = params.optString("skey_type");
		url.append(skeyType);
		String skey = params.optString("skey");
		url.append("&skey=");
		url.append(skey);
		// the session key is left out of the log
		DebugLog.debug(TAG6, "excuteUrl url=" + url.substring(0, url.lastIndexOf("&skey=")));
		urlBase.append(PayHelper.buildEncryptedRequest(context,
				urlBase.toString(), params.optInt("trans_seq"), url.toString()));
		return urlBase.toString();
	}

	/**
	 * Builds on getUrlHead(0, 1) plus the drawing path. The four trailing fields are tested with
	 * has rather than for emptiness, so a key that is present with an empty value is still sent
	 * (charge_fee "" adds &charge_fee=), while an absent key adds nothing. skey follows the
	 * encrypted part only when it is non-empty.
	 */
	protected static String buildRechargeUrl(Context context, JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer params_url = new StringBuffer();
		url.append(getUrlHead(0, 1));
		url.append(ApiConstants.requestDrawingPath);
		String amount = params.optString("amount");
		String bankType = params.optString("bank_type");
		String cardTail = params.optString("card_tail");
		String bind_serial = params.optString("bind_serial");
		String channel = params.optString("channel");
		params_url.append("amount=" + amount);
		params_url.append("&bank_type=" + bankType);
		params_url.append("&card_tail=" + cardTail);
		params_url.append("&bind_serial=" + bind_serial);
		params_url.append("&channel=" + channel);
		params_url.append("&time_channel="
				+ params.optString("time_channel"));
		if(params.has("continue_flag"))
		{
			params_url.append('&').append("continue_flag").append('=')
			.append(params.optString("continue_flag"));
		}
		if(params.has("charge_fee"))
		{
			params_url.append('&').append("charge_fee").append('=')
			.append(params.optString("charge_fee"));
		}
		if(params.has("draw_id"))
		{
			params_url.append('&').append("draw_id").append('=')
			.append(params.optString("draw_id"));
		}
		if(params.has("fee_rate"))
		{
			params_url.append('&').append("fee_rate").append('=')
			.append(params.optString("fee_rate"));
		}
		
		url.append(PayHelper.buildEncryptedRequest(context, url.toString(),
				params.optInt("trans_seq"), params_url.toString()));

		String sbSkey = params.optString("skey");
		if (!Utils.isEmpty(sbSkey)) {
			url.append("&skey=");
			url.append(sbSkey);
		}
		return url.toString();
	}

	/**
	 * The p field is never sent as given. It is encrypted with a timestamp string that is also
	 * sent as the timestamp parameter. That string is params time_stamp plus the current epoch
	 * seconds: with time_stamp 5 and currentTimeMillis 1,000,000 it is 1005, and with time_stamp
	 * absent it is the device time alone.
	 */
	protected static String buildWithdrawUrl(Context context,
			JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer params_url = new StringBuffer();
		url.append(getUrlHead(0, 1));
		url.append(ApiConstants.confirmDrawingPath);
		String amount = params.optString("amount");
		String p = params.optString("p");
		String bank_name = params.optString("bank_name");
		String bind_serial = params.optString("bind_serial");
		String bank_true_name = params.optString("bank_true_name");
		String draw_id = params.optString("draw_id");
		String channel = params.optString("channel");
		String draw_type = params.optString("draw_type");
		params_url.append("amount=" + amount);
		params_url.append("&p=");
		String timeStamp = Long.toString(params.optLong("time_stamp")
				+ (System.currentTimeMillis() / 1000));
		params_url.append(Utils.encryptWithTimestamp(context, p, timeStamp));
		params_url.append("&timestamp=" + timeStamp);
		params_url.append("&bank_name=" + bank_name);
		params_url.append("&bind_serial=" + bind_serial);
		params_url.append("&bank_true_name=" + bank_true_name);
		params_url.append("&draw_id=" + draw_id);
		params_url.append("&channel=" + channel);
		params_url.append("&draw_type=" + draw_type);
		// fee_rate and then charge_fee follow the same presence rule as in buildRechargeUrl.
		if(params.has("fee_rate"))
		{
			params_url.append('&').append("fee_rate").append('=')
			.append(params.optString("fee_rate"));
		}
		if(params.has("charge_fee"))
		{
			params_url.append('&').append("charge_fee").append('=')
			.append(params.optString("charge_fee"));
		}

		url.append(PayHelper.buildEncryptedRequest(context, url.toString(),
				params.optInt("trans_seq"), params_url.toString()));

		String sbSkey = params.optString("skey");
		if (!Utils.isEmpty(sbSkey)) {
			url.append("&skey=");
			url.append(sbSkey);
		}
		return url.toString();
	}

	/**
	 * offset, limit and the date fields are always sent, empty when absent; skey is appended in
	 * clear only when it is non-empty.
	 */
	protected static String buildBillListUrl(Context context,
			JSONObject params) {
		StringBuffer url = new StringBuffer();
		StringBuffer params_url = new StringBuffer();
		url.append(getUrlHead(0, 1));
		url.append(ApiConstants.drawDetailPath);

		String offset = params.optString("offset");
		String limit = params.optString("limit");
		String startDate = params.optString("startdate");
		String endDate = params.optString("enddate");
		String timeType = params.optString("time_type");
		params_url.append("offset=" + offset);
		params_url.append("&limit=" + limit);
		params_url.append("&startdate=" + startDate);
		params_url.append("&enddate=" + endDate);
		params_url.append("&time_type=" + timeType);

		url.append(PayHelper.buildEncryptedRequest(context, url.toString(),
				params.optInt("trans_seq"), params_url.toString()));

		String sbSkey = params.optString("skey");
		if (!Utils.isEmpty(sbSkey)) {
			url.append("&skey=");
			url.append(sbSkey);
		}
		return url.toString();
	}

	/**
	 * This is the only builder that takes no Context and calls no encryption: the URL is the head,
	 * the bank path and, when skey is non-empty, &skey= plus its value joined directly to the
	 * path.
	 */
	protected static String buildSkeyUrl(JSONObject params) {
		StringBuffer url = new StringBuffer();
		url.append(getUrlHead(0, 1));
		url.append(ApiConstants.drawBankPath);
		String sbSkey = params.optString("skey");
		if (!Utils.isEmpty(sbSkey)) {
			url.append("&skey=");
			url.append(sbSkey);
		}
		return url.toString();
	}
	
	/**
	 * Same shape as buildSpUrl with transaction_id added to the encrypted query. The base is
	 * paymentPayConfirmPath alone, with no getUrlHead prefix, and skey_type and skey always follow
	 * in clear.
	 */
	protected static String buildTransactionUrl(Context context,
			JSONObject params) {
		StringBuffer urlBase = new StringBuffer();
		StringBuffer url = new StringBuffer();
		urlBase.append(ApiConstants.paymentPayConfirmPath);
		String uin = params.optString("uin");
		String sp_data = params.optString("sp_data");
		String transactionId = params.optString("transaction_id");
		url.append("uin=" + uin).append("&sp_data=" + sp_data).append("&transaction_id=" + transactionId);
		urlBase.append(PayHelper.buildEncryptedRequest(context, urlBase.toString(), params.optInt("trans_seq"), url.toString()));
		urlBase.append("&skey_type=").append(params.optString("skey_type"));
		String sbSkey = params.optString("skey");
		urlBase.append("&skey=").append(sbSkey);
		return urlBase.toString();
	}
}
